/*
 * Binds the activity_register layout (LinearLayout root) to typed fields. These are the mobile,
 * code and two password inputs, the tv_code text view, three LinearLayout rows each paired with an
 * ImageView, two more text views and the register button. inflate goes through inflateBinding into
 * bind, which resolves all fourteen child ids at once.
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

class ActivityRegisterBinding private constructor(
    private val rootView: LinearLayout, val etMobile: EditText, val etCode: EditText, val tvCode: TextView,
    val etPassword: EditText, val etPassword2: EditText, val llPersonSelect: LinearLayout, val ivPerson: ImageView,
    val llCompanySelect: LinearLayout, val ivCompany: ImageView, val llSelect: LinearLayout, val ivSelect: ImageView,
    val tvPrivacyPolicy: TextView, val tvPlatformProtocol: TextView, val btnRegister: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and no attachment. BaseActivity finds this overload by
         * reflection through its single LayoutInflater parameter.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityRegisterBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRegisterBinding =
            bind(inflater.inflateBinding(R.layout.activity_register, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityRegisterBinding = with(rootView) {
            // Each lookup throws NullPointerException when its id is absent, so the layout must
            // keep all fourteen ids.
            ActivityRegisterBinding(this as LinearLayout, findViewById(R.id.et_mobile)!!, findViewById(R.id.et_code)!!,
                findViewById(R.id.tv_code)!!, findViewById(R.id.et_password)!!, findViewById(R.id.et_password2)!!,
                findViewById(R.id.ll_person_select)!!, findViewById(R.id.iv_person)!!,
                findViewById(R.id.ll_company_select)!!, findViewById(R.id.iv_company)!!, findViewById(R.id.ll_select)!!,
                findViewById(R.id.iv_select)!!, findViewById(R.id.tv_privacy_policy)!!,
                findViewById(R.id.tv_platform_protocol)!!, findViewById(R.id.btn_register)!!)
        }
    }
}
