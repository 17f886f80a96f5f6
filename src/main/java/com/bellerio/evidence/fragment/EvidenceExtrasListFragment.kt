/*
 * Shows one page of evidence in a single-column refreshable list and fetches it through the
 * presenter, which answers through the view callbacks getEvidenceListSuccess, showError and
 * showPdf. Lazy load, initData, pull-to-refresh and the empty-view tap all reload through
 * onRefreshStart, which checks storage permissions before asking the presenter; the bus event
 * calls the presenter directly. Tapping an item asks the presenter for that item's certificate,
 * and showPdf either opens it in a web page or shows a toast when it has no URL. The adapter's
 * data list is the fragment's only list state, and each successful load replaces it entirely.
 */
package com.bellerio.evidence.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import lib.permission.request.PermissionCallback
import lib.permission.request.PermissionRequest
import app.module.common.widget.recycler.listener.EmptyViewClickListener
import lib.widget.refresh.listener.RefreshListener
import com.bellerio.evidence.R
import evidence.adapter.EvidenceAdapter
import evidence.presenter.EvidenceListPresenter
import evidence.contract.EvidenceListContract
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.EvidenceListModel
import com.bellerio.evidence.databinding.FragmentEvidenceExtrasListBinding
import com.bellerio.evidence.model.EvidencePdfModel
import io.reactivex.rxjava3.functions.Consumer
import lib.common.widget.recycler.listener.OnItemClickListener

/**
 * Page listing EvidenceExtrasModel items. It reloads on lazy load, on pull-to-refresh, on a tap on
 * the empty view and on the APP_EVIDENCE_EXTRAS_UPDATE bus event (and loads when the pages are created).
 */
class EvidenceExtrasListFragment :
    BaseFragment<FragmentEvidenceExtrasListBinding>(), RefreshListener,
    EvidenceListContract.EvidenceListView {

    /**
     * Created on first use in initView and starts from an empty mutable list that
     * getEvidenceListSuccess clears and refills.
     */
    private val adapter by lazy { EvidenceAdapter(mutableListOf()) }
    /**
     * Obtained through the base fragment's createPresenter; being lazy, it is created by whichever
     * reload, event or tap first needs it.
     */
    private val presenter by lazy { createPresenter(EvidenceListPresenter::class.java) }

    override fun initView() {
        super.initView()
        binding.xrvEvidence.apply {
            // A span count of 1 makes the grid a single column.
            recyclerView.layoutManager = GridLayoutManager(this@EvidenceExtrasListFragment.context, 1)
            recyclerView.adapter = adapter
            visibilityRefreshLayout(View.VISIBLE, View.VISIBLE, false, false)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        onRefreshStart()
    }

    /**
     * Also loads when the evidence tab creates its pages: the tab opens on "全部" (MainActivity's
     * SelectAllTask), and the lacking files are uploaded with the first list load.
     */
    override fun initData() {
        super.initData()
        onRefreshStart()
    }

    override fun initListener() {
        super.initListener()
        // The subscription is handed to addDisposable so the base fragment holds its lifetime;
        // events with any other action are ignored.
        addDisposable(RxBus.getInstance().toObservable(RxEvent::class.java).subscribe(Consumer<RxEvent> {
            when (it.action) {
                "com.bellerio.wzevidence.APP_EVIDENCE_EXTRAS_UPDATE" -> {
                    // No observeOn is applied, so the event arrives on the posting thread and
                    // runOnUiThread moves the load onto the main thread; if the fragment has no
                    // activity the event is dropped, and this path skips the permission check.
                    activity?.runOnUiThread {
                        presenter.getEvidenceList()
                    }
                }
            }
        }))
        binding.xrvEvidence.setOnEmptyViewClickListener(object : EmptyViewClickListener {
            override fun onEmptyViewClick() {
                onRefreshStart()
            }

        })
        binding.xrvEvidence.setOnXRefreshListener(this)
        adapter.onItemClickListener = (object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position indexes the adapter's current data, so the list must not change
                // between the tap and this lookup; the presenter answers through showPdf.
                presenter.loadPdf(adapter.data[position].baoquan)
            }

        })
    }

    override fun onRefreshStart() {
        // Completing first means a pull that ends without a load, such as after a denied
        // permission, still ends its refresh state.
        binding.xrvEvidence.completeRefresh()
        // The list is loaded only once both storage permissions are granted
        if (ContextCompat.checkSelfPermission(
                this.context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this.context!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Only a granted result loads; a denial leaves the list as it was and shows no error.
            PermissionRequest.newInstance(this.context)
                .setOnPermissionCallBack(object : PermissionCallback {
                    override fun onPermissionResult(permissionGranted: Boolean) {
                        if (permissionGranted) {
                            presenter.getEvidenceList()
                        }
                    }
                }).requestAllGroups()
        } else {
            presenter.getEvidenceList()
        }
    }

    /**
     * The list is not paged, so a load at the end has nothing more to fetch.
     */
    override fun onRefreshEnd() {
        binding.xrvEvidence.completeRefresh()
    }

    override fun showError(throwable: Throwable?, msg: String?) {
        // Redraws whatever the adapter holds, then passes its item count and the message so
        // PageHandler can choose between the list and the empty image with its text.
        adapter.notifyDataSetChanged()
        PageHandler.setListEmptyState(
            binding.xrvEvidence,
            false,
            msg,
            adapter.data.size,
            R.mipmap.img_data_empty,
            "无证据"
        )
    }

    override fun showPdf(model: EvidencePdfModel?) {
        // isEmpty covers a null model as well as a null or empty url: with a null model,
        // model?.url is null and the toast is shown.
        if (TextUtils.isEmpty(model?.url)) {
            showToast("本证据暂不支持查看证书")
        } else {
            // Opens the certificate URL through the web page route with a fixed title.
            navigate(
                "/home/WebActivity",
                PageParams()
                    .append("pageTitle", "证书")
                    .append("webUrl", model?.url)
            )
        }
    }

    override fun getEvidenceListSuccess(model: EvidenceListModel?, baoquanNo: String) {
        binding.xrvEvidence.completeRefresh()
        binding.xrvEvidence.setVisibilityEmptyView(View.GONE)
        // Prior items are dropped first, so each success replaces the whole list rather than
        // appending to it.
        adapter.data.clear()
        // Throws if the presenter reports success with a null model.
        val list = model!!.list
        if (list.isNotEmpty()) {
            adapter.addData(list)
        } else {
            // With an empty result the empty view is shown with the same image and text that
            // showError passes.
            if (adapter.data.size == 0) {
                binding.xrvEvidence.setVisibilityEmptyView(View.VISIBLE)
                binding.xrvEvidence.setEmptyImgResourceAndMsg(R.mipmap.img_data_empty, "无证据")
            }
        }
    }

}
