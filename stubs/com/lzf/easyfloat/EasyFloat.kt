/*
 * Replacement for the EasyFloat library (not served): float windows added to the WindowManager
 * as overlays, kept by tag so that they can be looked up and dismissed.
 */
package com.lzf.easyfloat

import android.animation.Animator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

class EasyFloat private constructor(private val context: Context) {
    private var tag: String = "default"
    private var layoutId = 0
    private var invokeView: ((View) -> Unit)? = null
    private var gravity = Gravity.START or Gravity.TOP
    private var widthMatch = false
    private var heightMatch = false
    private val callbacks = Callbacks()

    class Callbacks {
        internal var onHide: ((View) -> Unit)? = null
        internal var onDismiss: (() -> Unit)? = null

        // The hide action is stored but nothing here calls it, unlike EasyFloat, which runs it
        // when a window is hidden.
        fun hide(action: (View) -> Unit) {
            onHide = action
        }

        fun dismiss(action: () -> Unit) {
            onDismiss = action
        }
    }

    fun setTag(tag: String?) = apply { this.tag = tag ?: "default" }

    fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply {
        this.layoutId = layoutId
        this.invokeView = invokeView
    }

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    /**
     * These five setters ignore their argument, so windows never drag, stick to a side, animate or
     * follow a show pattern, unlike EasyFloat.
     */
    fun setShowPattern(showPattern: ShowPattern) = this

    fun setSidePattern(sidePattern: SidePattern) = this

    fun setDragEnable(dragEnable: Boolean) = this

    fun setImmersionStatusBar(immersionStatusBar: Boolean) = this

    fun setAnimator(animator: Animator?) = this

    fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply {
        this.widthMatch = widthMatch
        this.heightMatch = heightMatch
    }

    fun registerCallback(builder: Callbacks.() -> Unit) = apply { callbacks.builder() }

    fun show() {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        val params = WindowManager.LayoutParams(
            if (widthMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT,
            if (heightMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = gravity
        // The window is always added as an application overlay without checking the overlay
        // permission; EasyFloat asks for that permission first.
        context.getSystemService(WindowManager::class.java)!!.addView(view, params)
        windows[tag] = Window(view, callbacks)
        invokeView?.invoke(view)
    }

    private class Window(val view: View, val callbacks: Callbacks)

    companion object {
        private val windows = LinkedHashMap<String, Window>()

        @JvmStatic
        fun with(context: Context) = EasyFloat(context)

        @JvmStatic
        fun isShow(tag: String?): Boolean = windows.containsKey(tag ?: "default")

        @JvmStatic
        fun dismiss(tag: String?) {
            val window = windows.remove(tag ?: "default") ?: return
            window.view.context.getSystemService(WindowManager::class.java)!!.removeView(window.view)
            window.callbacks.onDismiss?.invoke()
        }
    }
}
