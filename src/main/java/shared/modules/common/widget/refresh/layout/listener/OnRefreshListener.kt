package shared.modules.common.widget.refresh.layout.listener

/** Pull-down refresh of a RefreshLayout */
interface OnRefreshListener {
    fun onRefresh()
}
