/*
 * Builds the evidence tab: a title indicator with six labels over a ViewPager with six list pages,
 * the two kept in step in both directions. The first page is EvidenceExtrasListFragment and the
 * other five are EvidenceListFragment instances told apart by a requestId argument. A bus event
 * jumps the pager to the "全部" page, the search bar opens the search screen, and a tips banner
 * stays visible until its first tap stores a flag in SpUtils.
 */
package com.bellerio.evidence.fragment

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.module.common.lib.helper.SpUtils
import utils.statusbar.StatusBarUtils
import app.module.evidence.adapter.EvidencePagerAdapter
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.widget.indicator.IndicatorLayout
import com.bellerio.evidence.databinding.FragmentEvidenceBinding
import io.reactivex.rxjava3.functions.Consumer

class EvidenceFragment : BaseFragment<FragmentEvidenceBinding>() {

    override fun initView() {
        super.initView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the content is pushed down by the status bar height.
            binding.root.setPadding(0, StatusBarUtils.statusBarHeight, 0, 0)
        }
        binding.ilTitle.setIndicatorData(
            listOf(
                "未上传成功", "全部",
                "拍照证据", "录音证据", "录像证据", "录屏证据"
            )
        )
        val list = mutableListOf<Fragment>()
        // The range 0..4 is inclusive, giving five pages with requestId "0" to "4".
        for (i in 0..4) {
            val bundle = Bundle().apply {
                putString("requestId", "$i")
            }
            val fragment = EvidenceListFragment().apply {
                arguments = bundle
            }
            list.add(fragment)
        }
        // The first page holds the evidence that has not been uploaded yet
        list.add(0, EvidenceExtrasListFragment())
        val adapter = EvidencePagerAdapter(childFragmentManager, list)
        binding.vpContent.adapter = adapter
        // With six pages, a limit of 5 on each side keeps every page in the pager, so switching
        // tabs does not destroy and rebuild them.
        binding.vpContent.offscreenPageLimit = 5
        if (SpUtils.getBoolean("keyTipsInitial")) {
            hideView(binding.rlTips)
        } else {
            showView(binding.rlTips)
        }
    }

    override fun initListener() {
        super.initListener()
        addDisposable(RxBus.getInstance().toObservable(RxEvent::class.java).subscribe(Consumer<RxEvent> {
            when (it.action) {
                "com.bellerio.wzevidence.APP_EVIDENCE_SELECT_ALL" -> {
                    // Index 1 is the "全部" page, because the extras page sits at 0.
                    binding.vpContent.currentItem = 1
                }
            }
        }))
        binding.ilTitle.setOnIndicatorListener(object : IndicatorLayout.OnIndicatorListener {
            override fun onIndicatorSelected(position: Int) {
                binding.vpContent.currentItem = position
            }

        })
        // Forwards all three pager callbacks so the indicator follows swipes, while the indicator
        // listener above drives the pager on taps.
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                binding.ilTitle.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.ilTitle.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.ilTitle.onPageSelected(position)
            }

        })
        binding.llSearch.setOnClickListener {
            this@EvidenceFragment.navigate(
                "/evidence/EvidenceSearchActivity"
            )
        }
        binding.rlTips.setOnClickListener {
            // The flag persists, so initView hides the banner whenever the fragment is created
            // again.
            SpUtils.putBoolean("keyTipsInitial", true)
            hideView(binding.rlTips)
        }
    }

}
