/*
 * Binds the activity_person_submit layout, whose root is a ScrollView, to typed fields: three text
 * inputs, a female radio button, three image views and the submit button. inflate goes through
 * inflateBinding and bind. getRoot returns the ScrollView type, so callers get the specific root
 * without a cast.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityPersonSubmitBinding private constructor(
    private val rootView: ScrollView, val etName: EditText, val rbFemale: RadioButton, val etIdCard: EditText,
    val etAddress: EditText, val ivFront: ImageView, val ivBack: ImageView, val ivHand: ImageView, val btnSubmit: Button
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityPersonSubmitBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPersonSubmitBinding =
            bind(inflater.inflateBinding(R.layout.activity_person_submit, parent, attachToParent))

        /**
         * The root must be a ScrollView; any other root type throws ClassCastException. If any of
         * the eight child ids is missing, the !! assertion throws NullPointerException.
         */
        @JvmStatic fun bind(rootView: View): ActivityPersonSubmitBinding = with(rootView) {
            ActivityPersonSubmitBinding(
                this as ScrollView, findViewById(R.id.et_name)!!, findViewById(R.id.rb_female)!!,
                findViewById(R.id.et_id_card)!!, findViewById(R.id.et_address)!!, findViewById(R.id.iv_front)!!,
                findViewById(R.id.iv_back)!!, findViewById(R.id.iv_hand)!!, findViewById(R.id.btn_submit)!!)
        }
    }
}
