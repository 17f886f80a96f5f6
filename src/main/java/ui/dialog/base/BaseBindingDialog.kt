/*
 * Builds a dialog whose content comes from a view binding found at runtime. The subclass names its
 * binding type as the generic argument. initialize reads that type by reflection, calls its static
 * inflate(LayoutInflater) and sets the root as wrap-content content. Its flags can add show and
 * dismiss animations, or a key listener that consumes keys while the dialog is marked cancelable.
 */
package ui.dialog.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.R
import lib.image.AnimationUtil
import java.lang.reflect.ParameterizedType

abstract class BaseBindingDialog<VB : ViewBinding>(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId) {
    constructor(context: Context) : this(context, R.style.appDialogStyle)

    lateinit var binding: VB

    /**
     * 初始化，配置默认配置
     */
    open fun initialize() {
        initialize(false, false)
    }

    /**
     * 通过反射创建 binding 并设置为 Dialog 的内容
     *
     * @param anim 是否在显示和关闭时播放动画
     * @param close 是否拦截按键并允许取消 Dialog
     */
    open fun initialize(anim: Boolean = false, close: Boolean = false) {
        // Only the direct superclass is read, so the binding type must be declared by the
        // immediate subclass; otherwise nothing is inflated or set.
        val superclass = javaClass.genericSuperclass
        if (superclass is ParameterizedType) {
            try {
                @Suppress("UNCHECKED_CAST")
                binding =
                    (superclass.actualTypeArguments[0] as? Class<VB>)
                        ?.getMethod("inflate", LayoutInflater::class.java)
                        ?.invoke(null, layoutInflater) as VB
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            setContentView(binding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            if (anim) {
                val showAnim = AnimationUtil.showAnimation(context)
                val dismissAnim = AnimationUtil.dismissAnimation(context)
                setOnShowListener { binding.root.startAnimation(showAnim) }
                setOnDismissListener { binding.root.startAnimation(dismissAnim) }
            }
            if (close) {
                setOnKeyListener(KeyConsumer)
                setCancelable(true)
            }
        }
    }

    /**
     * 拦截所有按键
     */
    private object KeyConsumer : DialogInterface.OnKeyListener {
        /**
         * Returning true marks every key as handled, so Back never reaches the dialog's default
         * cancel handling.
         */
        override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return true
        }
    }
}
