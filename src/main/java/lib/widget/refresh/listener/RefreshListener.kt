/*
 * Turns the indexed begin and finish callbacks into parameterless onRefreshStart and onRefreshEnd,
 * dropping the index, so implementers supply only those two.
 */
package lib.widget.refresh.listener

import com.bellerio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * 刷新状态
 */
interface RefreshListener : SwipeRefreshLayout.OnRefreshStateListener {
    fun onRefreshStart()

    fun onRefreshEnd()

    override fun onRefreshFinish(index: Int) {
        onRefreshEnd()
    }

    override fun onRefreshBegin(index: Int) {
        onRefreshStart()
    }
}
