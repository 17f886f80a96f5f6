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
 * View binding of `res/layout/activity_register.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityRegisterBinding private constructor(
    private val rootView: LinearLayout,
    val etMobile: EditText,
    val etCode: EditText,
    val tvCode: TextView,
    val etPassword: EditText,
    val etPassword2: EditText,
    val llPersonSelect: LinearLayout,
    val ivPerson: ImageView,
    val llCompanySelect: LinearLayout,
    val ivCompany: ImageView,
    val llSelect: LinearLayout,
    val ivSelect: ImageView,
    val tvPrivacyPolicy: TextView,
    val tvPlatformProtocol: TextView,
    val btnRegister: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRegisterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRegisterBinding {
            val root = inflater.inflate(R.layout.activity_register, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityRegisterBinding = ActivityRegisterBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.et_mobile)!!,
            rootView.findViewById(R.id.et_code)!!,
            rootView.findViewById(R.id.tv_code)!!,
            rootView.findViewById(R.id.et_password)!!,
            rootView.findViewById(R.id.et_password2)!!,
            rootView.findViewById(R.id.ll_person_select)!!,
            rootView.findViewById(R.id.iv_person)!!,
            rootView.findViewById(R.id.ll_company_select)!!,
            rootView.findViewById(R.id.iv_company)!!,
            rootView.findViewById(R.id.ll_select)!!,
            rootView.findViewById(R.id.iv_select)!!,
            rootView.findViewById(R.id.tv_privacy_policy)!!,
            rootView.findViewById(R.id.tv_platform_protocol)!!,
            rootView.findViewById(R.id.btn_register)!!
        )
    }
}
