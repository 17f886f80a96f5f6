/*
 * View binding for the login layout. It exposes the mobile, password and code inputs, the two row
 * containers LoginActivity toggles, and the action texts and login button. bind casts the root to
 * LinearLayout and looks up all eleven ids in the constructor's argument order. Any missing id
 * throws NullPointerException.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityLoginBinding private constructor(
    private val rootView: LinearLayout, val etMobile: EditText, val llPassword: LinearLayout, val etPassword: EditText,
    val ivEye: ImageView, val llCode: LinearLayout, val etCode: EditText, val tvCode: TextView, val btnLogin: Button,
    val tvSwitch: TextView, val tvRegister: TextView, val tvForget: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates without a parent and without attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityLoginBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLoginBinding =
            bind(inflater.inflateBinding(R.layout.activity_login, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityLoginBinding = with(rootView) {
            ActivityLoginBinding(this as LinearLayout, findViewById(R.id.et_mobile)!!, findViewById(R.id.ll_password)!!,
                findViewById(R.id.et_password)!!, findViewById(R.id.iv_eye)!!, findViewById(R.id.ll_code)!!,
                findViewById(R.id.et_code)!!, findViewById(R.id.tv_code)!!, findViewById(R.id.btn_login)!!,
                findViewById(R.id.tv_switch)!!, findViewById(R.id.tv_register)!!, findViewById(R.id.tv_forget)!!)
        }
    }
}
