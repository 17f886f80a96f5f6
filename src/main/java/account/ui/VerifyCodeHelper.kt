/*
 * Shows or hides a password field's text, and runs a send-code countdown on a button. The
 * countdown lives in one timer slot shared by the whole object. startCountdown fills the slot,
 * cancelCountdown stops the timer and empties it, and a finished timer clears the slot only if it
 * is still the one stored there. While it ticks, the button is disabled and shows the seconds
 * left; at the end it is enabled again with resend text.
 */
package account.ui

import com.bellerio.account.R
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

/**
 * 验证码倒计时与密码显示切换
 */

@SuppressLint("SetTextI18n")
object VerifyCodeHelper {


    /**
     * Holds the most recently started timer; each call to startCountdown overwrites it.
     */
    private var countDownTimer: CountDownTimer? = null


    /**
     * 切换密码的显示/隐藏，返回切换后的显示状态
     */

    fun togglePasswordVisibility(isDisplay: Boolean, editText: EditText, imageView: ImageView): Boolean {
        // isDisplay is the current state, so false means the text is hidden and this branch
        // reveals it; callers keep the negated return value and pass it back on the next toggle.
        if (!isDisplay) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()//显示输入的密码

            try {
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                editText.setSelection(editText.text.length)//重置光标位置
            } catch (e: Exception) {
                e.printStackTrace()
            }
            imageView.setBackgroundResource(R.drawable.ic_text_show)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()//隐藏输入的密码
            try {
                editText.setSelection(editText.text.length)//重置光标位置
            } catch (e: Exception) {
                e.printStackTrace()
            }
            imageView.setBackgroundResource(R.drawable.ic_text_hide)
        }

        editText.postInvalidate()

        return !isDisplay
    }


    /**
     * param text为发送按钮
     * param seconds为倒计时的时长(s，如果为1分钟, seconds=60)
     */
    fun startCountdown(text: TextView, seconds: Long) {
        // 60 gives a 60000 ms countdown ticking every 1000 ms.
        countDownTimer = SendCodeTimer(text, seconds * 1000, 1000)
        countDownTimer?.start()
    }


    fun cancelCountdown() {
        // apply runs only when a timer is stored, so a second cancel does nothing.
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
    }

    class SendCodeTimer(private val view: TextView, millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            view.isEnabled = true
            view.text = "重发验证码"
            // A finished countdown is let go, so the helper no longer holds its page's view.
            if (countDownTimer === this) countDownTimer = null
        }

        /**
         * Integer division floors the seconds, so 59999 ms left shows "已发送 59 S".
         */
        override fun onTick(millisUntilFinished: Long) {
            view.isEnabled = false
            view.text = "已发送 ${millisUntilFinished / 1000} S"
        }
    }

}
