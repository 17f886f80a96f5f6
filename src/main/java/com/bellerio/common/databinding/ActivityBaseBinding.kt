/*
 * View binding for the base activity layout: both inflate overloads inflate the layout and pass
 * its root to bind, which looks up the title container and the content frame.
 */
package com.bellerio.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityBaseBinding private constructor(
    private val rootView: LinearLayout, val titleContainer: FrameLayout, val flBaseContainer: FrameLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityBaseBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBaseBinding =
            bind(inflater.inflateBinding(R.layout.activity_base, parent, attachToParent))

        /**
         * The root must be a LinearLayout or the cast throws, and a missing id makes the !! throw
         * a NullPointerException.
         */
        @JvmStatic fun bind(rootView: View): ActivityBaseBinding = with(rootView) {
            ActivityBaseBinding(
                this as LinearLayout, findViewById(R.id.title_container)!!, findViewById(R.id.fl_base_container)!!)
        }
    }
}
