package shared.modules.common.widget.refresh.layout

import android.content.Context
import android.util.AttributeSet
import com.bellerio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout
import shared.modules.common.widget.refresh.layout.listener.OnRefreshListener

/** Pull-down refresh around one scrolling child (no load at the end) */
class RefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    init {
        loadMoreEnabled = false
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        setOnRefreshStateListener(listener?.let {
            object : OnRefreshStateListener {
                override fun onRefreshBegin(index: Int) { it.onRefresh() }

                override fun onRefreshFinish(index: Int) {
                    // Loading at the end is disabled here.
                }
            }
        })
    }

    fun finishRefresh() { setRefreshing(false) }
}
