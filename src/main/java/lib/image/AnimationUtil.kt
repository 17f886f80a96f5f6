package lib.image

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/** 常用的视图动画 */
object AnimationUtil {

    private fun duration(context: Context): Long =
        context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    fun load(context: Context): Animation = AlphaAnimation(0f, 1f).apply {
        duration = duration(context)
    }

    /** 弹窗显示：从中心放大并淡入 */
    fun showAnimation(context: Context): Animation = AnimationSet(true).apply {
        addAnimation(ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        addAnimation(AlphaAnimation(0f, 1f))
        duration = duration(context)
    }

    /** 弹窗消失：向中心缩小并淡出 */
    fun dismissAnimation(context: Context): Animation = AnimationSet(true).apply {
        addAnimation(ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        addAnimation(AlphaAnimation(1f, 0f))
        duration = duration(context)
    }
}
