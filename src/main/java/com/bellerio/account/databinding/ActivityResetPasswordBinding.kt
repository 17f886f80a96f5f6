/*
 * Binds the activity_reset_password layout to typed fields under a LinearLayout root. The fields
 * are the mobile, code and two password inputs, the tv_code text view and the reset button. Both
 * inflate overloads build the tree through inflateBinding and pass its root to bind.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityResetPasswordBinding private constructor(
    private val rootView: LinearLayout, val etMobile: EditText, val etCode: EditText, val tvCode: TextView,
    val etPassword: EditText, val etPassword2: EditText, val btnReset: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityResetPasswordBinding = inflate(inflater, null, false)

        /**
         * When attachToParent is true, the inflated root is also added to parent. bind still
         * receives the layout root, not the parent.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityResetPasswordBinding =
            bind(inflater.inflateBinding(R.layout.activity_reset_password, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityResetPasswordBinding = with(rootView) {
            ActivityResetPasswordBinding(
                this as LinearLayout, findViewById(R.id.et_mobile)!!, findViewById(R.id.et_code)!!,
                findViewById(R.id.tv_code)!!, findViewById(R.id.et_password)!!, findViewById(R.id.et_password2)!!,
                findViewById(R.id.btn_reset)!!)
        }
    }
}
