/*
 * Builds a three-page order list with a tab indicator above it. Each page is an OrderFragment that
 * gets its page index as a string argument. Tab taps move the pager, and every pager callback is
 * forwarded to the indicator so both stay in step.
 */
package com.bellerio.account.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityOrderBinding
import com.bellerio.account.fragment.OrderFragment
import com.bellerio.common.base.BaseTitleActivity
import lib.core.account.adapter.OrderPagerAdapter

@Route(path = "/account/OrderActivity")
class OrderActivity : BaseTitleActivity<ActivityOrderBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("我的订单").build()

        binding.ilTitle.setIndicatorData(listOf("待支付", "已支付", "全部"))

        val list: MutableList<Fragment> = ArrayList()
        // The range 0..2 is inclusive, which gives three pages to match the three indicator
        // labels. Page 0 gets requestId "0", page 2 gets "2", and so on.
        for (i in 0..2) {
            val fragment =
                OrderFragment()
            val bundle = Bundle()
            bundle.putString("requestId", i.toString())
            fragment.arguments = bundle
            list.add(fragment)
        }
        binding.vpContent.adapter = OrderPagerAdapter(supportFragmentManager, list)
        // With three pages, a limit of 2 keeps every page retained next to the current one, so
        // switching tabs does not rebuild their views.
        binding.vpContent.offscreenPageLimit = 2
    }

    override fun initListener() {
        super.initListener()
        binding.ilTitle.setOnIndicatorListener {
            // Setting currentItem triggers the page-change listener below, which then updates the
            // indicator.
            binding.vpContent.currentItem = it
        }

        // Forwarding scroll offsets as well as selections lets the indicator follow a swipe while
        // it is still in progress.
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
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

            override fun onPageScrollStateChanged(state: Int) {
                binding.ilTitle.onPageScrollStateChanged(state)
            }
        })
    }

}
