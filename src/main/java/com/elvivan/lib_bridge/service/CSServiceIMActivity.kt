/*
 * Shows the Unicorn customer-service chat inside a fragment container. initView builds a
 * ConsultSource with a fixed group template id and asks Unicorn for a ServiceMessageFragment. It
 * places that fragment into fragment_container_view. If Unicorn returns no fragment, the user is
 * told and the activity closes.
 */
package com.elvivan.lib_bridge.service

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.hjq.toast.Toaster
import com.elvivan.lib_bridge.R
import com.elvivan.lib_bridge.databinding.CsActivityServiceImBinding
import com.luck.picture.lib.immersive.ImmersiveManager
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment

class CSServiceIMActivity : FragmentActivity() {
    private var mBinding: CsActivityServiceImBinding? = null
    private var mServiceFragment: ServiceMessageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveManager.translucentStatusBar(this, true)


        mBinding = CsActivityServiceImBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        initView()
    }

    private fun initView() {
        val consultSource = ConsultSource(null, "联系客服", null)
        consultSource.groupTmpId = 483193481L
        mServiceFragment = Unicorn.newServiceFragment("在线客服", consultSource, null)
        if (mServiceFragment == null) {
            Toaster.show("暂时无法联系客服")
            finish()
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        try {
            ft.replace(
                R.id.fragment_container_view,
                mServiceFragment!!
            )
            // The transaction is committed even if the activity state was already saved. Any
            // exception is only printed, which leaves the container empty and the activity open.
            ft.commitAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
