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
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_person_submit.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityPersonSubmitBinding private constructor(
    private val rootView: ScrollView,
    val etName: EditText,
    val rbFemale: RadioButton,
    val etIdCard: EditText,
    val etAddress: EditText,
    val ivFront: ImageView,
    val ivBack: ImageView,
    val ivHand: ImageView,
    val btnSubmit: Button
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPersonSubmitBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPersonSubmitBinding {
            val root = inflater.inflate(R.layout.activity_person_submit, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityPersonSubmitBinding = ActivityPersonSubmitBinding(
            rootView as ScrollView,
            rootView.findViewById(R.id.et_name)!!,
            rootView.findViewById(R.id.rb_female)!!,
            rootView.findViewById(R.id.et_id_card)!!,
            rootView.findViewById(R.id.et_address)!!,
            rootView.findViewById(R.id.iv_front)!!,
            rootView.findViewById(R.id.iv_back)!!,
            rootView.findViewById(R.id.iv_hand)!!,
            rootView.findViewById(R.id.btn_submit)!!
        )
    }
}
