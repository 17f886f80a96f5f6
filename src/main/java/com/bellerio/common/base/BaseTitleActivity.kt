/*
 * Nests a subclass's content view inside a base layout with a title area, then calls a hook for
 * subclasses to set up the title bar.
 */
package com.bellerio.common.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.bellerio.common.databinding.ActivityBaseBinding
import com.bellerio.common.widget.title.TitleBuilder

/**
 * 标题 Activity 基类
 * 在抽象类[BaseActivity]的基础上通过[baseBinding]把内容布局放入带标题的基础布局中
 */
abstract class BaseTitleActivity<VB : ViewBinding> : BaseActivity<VB>() {

    private val baseBinding: ActivityBaseBinding by lazy {
        ActivityBaseBinding.inflate(layoutInflater)
    }

    /** 获取标题处理类 */
    val titleBuilder: TitleBuilder by lazy {
        // Lazy, so the title helper is built only when a subclass first reads it, for example
        // inside setupTitleBar.
        TitleBuilder(this, baseBinding.titleContainer)
    }

    /**
     * 设置 Activity 的布局
     */
    override fun setContentView(view: View?) {
        // Adds binding.root, not the passed view, into the base container before the base root
        // becomes the window content.
        baseBinding.flBaseContainer.addView(binding.root)
        super.setContentView(baseBinding.root)
        setupTitleBar()
    }

    /**
     * 设置标题栏，在内容设置之后、[initView] 之前调用
     */
    open fun setupTitleBar() {}
}
