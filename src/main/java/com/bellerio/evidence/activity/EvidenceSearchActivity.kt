/*
 * Searches evidence by keyword, one page at a time, and shows the results in the list widget.
 * Pressing search and clicking the empty view both go through onRefreshStart, which resets
 * pageList and asks the presenter using the stored keyword. onRefreshEnd asks for the next page
 * only when pageList.onLoad allows it; otherwise it ends the indicators. The presenter answers
 * through showSearchResult, which ends the indicators and merges the page, or through showError,
 * which only updates the empty state.
 */
package com.bellerio.evidence.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.module.common.widget.recycler.listener.EmptyViewClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.databinding.ActivityEvidenceSearchBinding
import com.bellerio.wzevidence.R
import evidence.adapter.EvidenceAdapter
import evidence.contract.EvidenceSearchContract
import evidence.presenter.EvidenceSearchPresenter
import lib.common.widget.recycler.listener.OnItemClickListener
import lib.widget.refresh.listener.RefreshListener

/** 证据搜索：按关键字分页搜索，点击条目进入证据详情 */
@Route(path = "/evidence/EvidenceSearchActivity")
class EvidenceSearchActivity : BaseTitleActivity<ActivityEvidenceSearchBinding>(), RefreshListener,
    EvidenceSearchContract.EvidenceSearchView {

    private val presenter by lazy { createPresenter(EvidenceSearchPresenter::class.java) }
    private val adapter by lazy { EvidenceAdapter(mutableListOf()) }
    private val pageList by lazy { PageList() }

    /** 最近一次搜索的关键字，翻页时沿用 */
    private var keyword = ""

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("搜索").build()
        binding.xrvEvidence.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.xrvEvidence.recyclerView.adapter = adapter
        // Both gestures are enabled and neither indicator runs at start. The empty view stays
        // hidden until the first answer.
        binding.xrvEvidence.visibilityRefreshLayout(View.VISIBLE, View.VISIBLE, false, false)
        binding.xrvEvidence.setVisibilityEmptyView(View.GONE)
    }

    override fun initListener() {
        super.initListener()
        binding.tvSearch.setOnClickListener { search() }
        binding.etKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // Returns true only for the search action, so other editor actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.xrvEvidence.setOnXRefreshListener(this)
        binding.xrvEvidence.setOnEmptyViewClickListener(object : EmptyViewClickListener {
            override fun onEmptyViewClick() { onRefreshStart() }
        })
        adapter.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position must index adapter.data. The clicked item's baoquan goes to the detail
                // page as requestId.
                navigate(
                    "/evidence/EvidenceDetailActivity",
                    PageParams().append("requestId", adapter.data[position].baoquan)
                )
            }
        }
    }

    /** 以输入框的关键字从第一页重新搜索 */
    private fun search() {
        keyword = getInputText(binding.etKeyword)
        onRefreshStart()
    }

    override fun onRefreshStart() {
        pageList.onRefresh()
        // Reads keyword from the field, not from the input box, so a refresh repeats the last
        // search even if the box has changed since.
        presenter.searchEvidence(pageList, keyword)
    }

    override fun onRefreshEnd() {
        if (pageList.onLoad()) {
            presenter.searchEvidence(pageList, keyword)
        } else {
            binding.xrvEvidence.completeRefresh()
        }
    }

    override fun showSearchResult(data: PageModel<EvidenceModel>?) {
        binding.xrvEvidence.completeRefresh()
        pageList.totalCount = data?.count ?: 0
        if (pageList.hasRefresh) {
            adapter.data.clear()
        }
        adapter.addData(data?.list)
        // currentCount is the list size after adding, e.g. 10 after a first page of 10 and 20
        // after a second page of 10. totalCount falls back to 0 when data is null.
        pageList.currentCount = adapter.data.size
        PageHandler.setListEmptyState(binding.xrvEvidence, true, null, adapter.data.size, R.drawable.img_data_empty, "无相关证据")
    }

    override fun showError(e: Throwable?, msg: String?) {
        // Rows already shown are kept. Only the empty state changes, with false and the
        // presenter's message.
        PageHandler.setListEmptyState(binding.xrvEvidence, false, msg, adapter.data.size, R.drawable.img_data_empty, "无相关证据")
    }
}
