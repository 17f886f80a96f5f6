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
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_login.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityLoginBinding private constructor(
    private val rootView: LinearLayout,
    val etMobile: EditText,
    val llPassword: LinearLayout,
    val etPassword: EditText,
    val ivEye: ImageView,
    val llCode: LinearLayout,
    val etCode: EditText,
    val tvCode: TextView,
    val btnLogin: Button,
    val tvSwitch: TextView,
    val tvRegister: TextView,
    val tvForget: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLoginBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLoginBinding {
            val root = inflater.inflate(R.layout.activity_login, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityLoginBinding = ActivityLoginBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.et_mobile)!!,
            rootView.findViewById(R.id.ll_password)!!,
            rootView.findViewById(R.id.et_password)!!,
            rootView.findViewById(R.id.iv_eye)!!,
            rootView.findViewById(R.id.ll_code)!!,
            rootView.findViewById(R.id.et_code)!!,
            rootView.findViewById(R.id.tv_code)!!,
            rootView.findViewById(R.id.btn_login)!!,
            rootView.findViewById(R.id.tv_switch)!!,
            rootView.findViewById(R.id.tv_register)!!,
            rootView.findViewById(R.id.tv_forget)!!
        )
    }
}
