/*
 * Binds the activity_money layout, whose root must be a LinearLayout, to typed fields. Both
 * inflate overloads build the view tree through inflateBinding and hand its root to bind, which
 * looks up the tv_copy view once.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityMoneyBinding private constructor(
    private val rootView: LinearLayout, val tvCopy: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityMoneyBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMoneyBinding =
            bind(inflater.inflateBinding(R.layout.activity_money, parent, attachToParent))

        /**
         * Casts the root and finds each view by id. A root of another type throws
         * ClassCastException, and a missing id throws NullPointerException from the !! assertion.
         */
        @JvmStatic fun bind(rootView: View): ActivityMoneyBinding = with(rootView) {
            ActivityMoneyBinding(this as LinearLayout, findViewById(R.id.tv_copy)!!)
        }
    }
}
