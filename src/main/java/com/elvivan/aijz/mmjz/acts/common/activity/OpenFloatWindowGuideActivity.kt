package com.elvivan.aijz.mmjz.acts.common.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elvivan.aijz.mmjz.acts.databinding.ActivityOpenFloatWindowGuideBinding

/**
 * Shows over the system's overlay settings how to allow the float window; closing it returns there.
 */
class OpenFloatWindowGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOpenFloatWindowGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.popupClose.setOnClickListener { finish() }
    }
}
