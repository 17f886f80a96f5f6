/*
 * Inflates the shared title layout into a container, replacing whatever it held, and wires the
 * left icon to the activity's back handling. setTitle and setLeftIcon can be chained, and build
 * runs last to hide the title text when it is empty.
 */
package com.bellerio.common.widget.title

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bellerio.wzevidence.R

/** 标题栏处理类：在标题容器中放入返回图标和标题文字，点击返回图标按返回键处理 */
class TitleBuilder(private val activity: Activity, container: ViewGroup) {

    private val titleView: View =
        LayoutInflater.from(activity).inflate(R.layout.layout_title, container, false)
    private val ivLeft: ImageView = titleView.findViewById(R.id.iv_title_left)!!
    private val tvTitle: TextView = titleView.findViewById(R.id.tv_title_name)!!

    init {
        // Clearing first keeps a single title bar even when a builder is created again for the
        // same container.
        container.removeAllViews()
        container.addView(titleView)
        ivLeft.setOnClickListener { activity.onBackPressed() }
    }

    fun setTitle(title: String): TitleBuilder {
        tvTitle.text = title
        return this
    }

    fun setLeftIcon(@DrawableRes id: Int): TitleBuilder {
        ivLeft.setImageResource(id)
        return this
    }

    /** Finishes the set-up: an empty title hides the title text, leaving the icon alone */
    fun build() { tvTitle.visibility = if (tvTitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE }
}
