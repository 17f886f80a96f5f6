/*
 * Wraps the activity window's insets controller to set the status bar icon shade and to show or
 * hide the bar; both setters return the helper so calls can be chained.
 */
package com.bellerio.common.base

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** 状态栏处理类：字体颜色和显示隐藏 */
class StatusBarHelper(private val activity: Activity) {

    /**
     * Fetched again on every access, so it always targets the activity's current window and decor
     * view.
     */
    private val controller
        get() = WindowCompat.getInsetsController(activity.window, activity.window.decorView)

    fun setDarkFont(dark: Boolean): StatusBarHelper {
        controller?.isAppearanceLightStatusBars = dark
        return this
    }

    fun setVisible(visible: Boolean): StatusBarHelper {
        if (visible) {
            controller?.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller?.hide(WindowInsetsCompat.Type.statusBars())
        }
        return this
    }
}
