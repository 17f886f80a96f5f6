/*
 * Shows a paged list of orders in a refreshable recycler view, with a presenter loading each page
 * and the adapter holding the rows. The first lazy load, a tap on the empty view and the refresh
 * widget's start callback all run onRefreshStart, which resets the page state and requests the
 * first page. The end callback asks the page state for another page. Results come back through
 * onOrdersLoaded or onError.
 */
package com.bellerio.account.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bellerio.account.R
import app.order.ui.OrderAdapter
import app.account.OrderListPresenter
import module.account.callback.OrderCallback
import app.module.common.widget.recycler.listener.EmptyViewClickListener
import lib.widget.refresh.listener.RefreshListener
import com.bellerio.account.databinding.FragmentOrderBinding
import com.bellerio.account.model.OrderModel
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.PageModel

class OrderFragment : BaseFragment<FragmentOrderBinding>(), RefreshListener,
    OrderCallback.OrderListener {
    /**
     * Falls back to an empty string when the key is missing, and is null when there are no
     * arguments.
     */
    private val type by lazy { arguments?.getString("requestId", "") }
    private val adapter by lazy { OrderAdapter(arrayListOf()) }
    private val pageList by lazy { PageList() }
    private val presenter by lazy {
        createPresenter(OrderListPresenter::class.java)
    }

    override fun initView() {
        super.initView()
        // A span count of 1 gives a single-column list.
        binding.xrvOrder.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.xrvOrder.recyclerView.adapter = adapter
        binding.xrvOrder.visibilityRefreshLayout(View.VISIBLE, View.VISIBLE, false, false)
    }

    override fun onError(error: Throwable?, msg: String?) {
        PageHandler.setListEmptyState(
            binding.xrvOrder,
            false,
            msg,
            adapter.data.size,
            R.drawable.img_data_order_empty,
            "无订单"
        )
    }

    override fun onOrdersLoaded(model: PageModel<OrderModel>?) {
        binding.xrvOrder.completeRefresh()
        binding.xrvOrder.setVisibilityEmptyView(View.GONE)
        // The total set here and the current count set below are what the page state has when
        // onRefreshEnd asks whether another page exists.
        pageList.totalCount = model!!.count
        // After a refresh, the first page replaces the old rows instead of being appended to them.
        if (pageList.hasRefresh) {
            adapter.data.clear()
        }
        val list = model.list
        if (list.isNotEmpty()) {
            adapter.addData(list)
        } else if (adapter.data.size == 0) {
            binding.xrvOrder.setVisibilityEmptyView(View.VISIBLE)
            binding.xrvOrder.setEmptyImgResourceAndMsg(R.drawable.img_data_order_empty, "无订单")
        }
        // For example, a 10-item first page gives 10, and a second 10-item page gives 20.
        pageList.currentCount = adapter.data.size
    }

    override fun onRefreshStart() {
        // A type of "0" has no orders to load, so only the empty view is shown
        if ("0" == type) {
            binding.xrvOrder.setVisibilityEmptyView(View.VISIBLE)
            binding.xrvOrder.setEmptyImgResourceAndMsg(R.drawable.img_data_order_empty, "无订单")
        } else {
            pageList.onRefresh()
            presenter.loadOrders(pageList)
        }
    }

    override fun onRefreshEnd() {
        if (pageList.onLoad()) {
            presenter.loadOrders(pageList)
        } else {
            //禁止刷新，已经到底了
            binding.xrvOrder.completeRefresh()
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        onRefreshStart()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvOrder.setOnEmptyViewClickListener(object : EmptyViewClickListener {
            override fun onEmptyViewClick() {
                onRefreshStart()
            }
        })
        // Refresh start and end callbacks come back to this fragment.
        binding.xrvOrder.setOnXRefreshListener(this)
    }
}
