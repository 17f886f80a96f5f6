/*
 * Copies a fixed link to the clipboard when the copy view is tapped, then confirms with a toast.
 */
package com.bellerio.apply.fragment

import lib.image.ClipboardUtil
import com.bellerio.apply.databinding.FragmentApplyBinding
import com.bellerio.common.base.BaseFragment

class ApplyFragment : BaseFragment<FragmentApplyBinding>() {

    override fun initListener() {
        super.initListener()
        binding.tvCopy.setOnClickListener { v ->
            ClipboardUtil.copy(weakContext.get()!!, "data", "https://portal.example/")
            showToast("复制成功")
        }
    }
}
