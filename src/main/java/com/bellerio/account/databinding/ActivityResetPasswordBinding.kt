package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_reset_password.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityResetPasswordBinding private constructor(
    private val rootView: LinearLayout,
    val etMobile: EditText,
    val etCode: EditText,
    val tvCode: TextView,
    val etPassword: EditText,
    val etPassword2: EditText,
    val btnReset: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityResetPasswordBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityResetPasswordBinding {
            val root = inflater.inflate(R.layout.activity_reset_password, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityResetPasswordBinding = ActivityResetPasswordBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.et_mobile)!!,
            rootView.findViewById(R.id.et_code)!!,
            rootView.findViewById(R.id.tv_code)!!,
            rootView.findViewById(R.id.et_password)!!,
            rootView.findViewById(R.id.et_password2)!!,
            rootView.findViewById(R.id.btn_reset)!!
        )
    }
}
