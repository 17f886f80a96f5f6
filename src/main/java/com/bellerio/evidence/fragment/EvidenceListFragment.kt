/*
 * Shows a paged list of evidence items for one request in a single-column list inside a
 * pull-to-refresh view, with a presenter doing the loading. onRefreshStart resets pageList and
 * asks for the first page. onRefreshEnd asks for another page only while pageList allows it. The
 * presenter answers through showPage or showError. pageList.hasRefresh decides whether new rows
 * replace or extend the adapter's data, and currentCount is set back from the adapter after each
 * page.
 */
package com.bellerio.evidence.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.databinding.FragmentEvidenceListBinding

import app.module.common.widget.recycler.listener.EmptyViewClickListener
import lib.common.widget.recycler.listener.OnItemClickListener
import lib.widget.refresh.listener.RefreshListener
import com.bellerio.evidence.R
import evidence.adapter.EvidenceAdapter
import evidence.presenter.EvidenceCategoryPresenter
import evidence.contract.EvidencePageContract

import io.reactivex.rxjava3.functions.Consumer

class EvidenceListFragment : BaseFragment<FragmentEvidenceListBinding>(), RefreshListener,
    EvidencePageContract.EvidencePageView {
    /**
     * Read from the "requestId" argument; it is null when the fragment has no arguments, and the
     * later type!! calls then throw.
     */
    private val type: String? by lazy { arguments?.getString("requestId", "") }
    private val adapter: EvidenceAdapter by lazy { EvidenceAdapter(mutableListOf()) }
    private val pageList: PageList by lazy { PageList() }
    private val presenter: EvidenceCategoryPresenter by lazy {
        createPresenter(EvidenceCategoryPresenter::class.java)
    }

    override fun initView() {
        super.initView()
        // A span count of 1 lays the grid out as one column.
        binding.xrvEvidence.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.xrvEvidence.recyclerView.adapter = adapter
        binding.xrvEvidence.visibilityRefreshLayout(View.VISIBLE, View.VISIBLE, false, false)
    }

    override fun onRefreshStart() {
        pageList.onRefresh()
        presenter.loadPageList(pageList, type!!)
    }

    /**
     * The adapter's current row count is passed along with the message, the empty image and the
     * empty text.
     */
    override fun showError(e: Throwable?, msg: String?) {
        PageHandler.setListEmptyState(
            binding.xrvEvidence, false, msg, adapter.data.size, R.drawable.img_data_empty, "无证据"
        )
    }

    override fun onRefreshEnd() {
        // When onLoad() returns false, only the refresh indicator is stopped and no request is
        // made.
        if (pageList.onLoad()) {
            presenter.loadPageList(pageList, type!!)
        } else {
            binding.xrvEvidence.completeRefresh()
        }
    }

    override fun initData() {
        super.initData()
        onRefreshStart()
    }

    override fun showPage(model: PageModel<EvidenceModel>?) {
        binding.xrvEvidence.completeRefresh()
        binding.xrvEvidence.setVisibilityEmptyView(View.GONE)
        // Assumes the presenter never delivers a null model.
        pageList.totalCount = model!!.count
        // On a refresh the old rows are dropped first, so the first page replaces the data instead
        // of adding to it.
        if (pageList.hasRefresh) {
            adapter.data.clear()
        }
        val list = model.list
        if (list.isNotEmpty()) {
            adapter.addData(list)
        } else if (adapter.data.size == 0) {
            binding.xrvEvidence.setVisibilityEmptyView(View.VISIBLE)
            binding.xrvEvidence.setEmptyImgResourceAndMsg(R.drawable.img_data_empty, "无证据")
        }
        // For example, 20 kept rows plus 10 new ones give 30.
        pageList.currentCount = adapter.data.size
    }

    override fun initListener() {
        super.initListener()
        // Reload the list when an evidence update event concerns this request
        addDisposable(
            RxBus.getInstance().toObservable(RxEvent::class.java).subscribe(Consumer<RxEvent> {
                when (it.action) {
                    "com.bellerio.wzevidence.APP_EVIDENCE_UPDATE" -> activity?.runOnUiThread {
                        // A type of "0" reloads on every update event; any other type reloads only
                        // when the event's stringExtra matches it.
                        if ("0" == type || it.stringExtra == type) {
                            onRefreshStart()
                        }
                    }
                }
            })
        )
        binding.xrvEvidence.setOnEmptyViewClickListener(object : EmptyViewClickListener {
            override fun onEmptyViewClick() {
                onRefreshStart()
            }
        })
        binding.xrvEvidence.setOnXRefreshListener(this)
        adapter.onItemClickListener = (object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                presenter.openDetail(adapter.data[position].baoquan)
            }
        })
    }
}
