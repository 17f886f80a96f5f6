/*
 * Stacks a RecyclerView inside a SwipeRefreshLayout and lays an empty view over both, so callers
 * drive one widget instead of three. Scrolling down to the last row asks the refresh layout to
 * start a load at the end; the refresh layout alone decides whether to run it and tells its state
 * listener. Callers set refresh and load states through visibilityRefreshLayout and
 * completeRefresh, and show, fill and wire the empty view through its own setters.
 */
package com.bellerio.common.widget.xrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.module.common.widget.recycler.listener.EmptyViewClickListener
import com.bellerio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/** A list with pull-down refresh, a load at the end and an empty view (image, text, click) */
class XRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Public so callers can set the layout manager and adapter directly. It is also the scrolling
     * child that the refresh layout moves during a pull.
     */
    val recyclerView = RecyclerView(context)
    private val refreshLayout = SwipeRefreshLayout(context)
    private val emptyImage = ImageView(context)
    private val emptyText = TextView(context).apply { gravity = Gravity.CENTER }
    /**
     * Starts hidden. Once made visible it covers the list, because it is added after the refresh
     * layout and FrameLayout draws later children on top.
     */
    private val emptyView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        visibility = View.GONE
        addView(emptyImage)
        addView(emptyText)
    }
    private var emptyViewClickListener: EmptyViewClickListener? = null

    init {
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The click reaches whichever listener is set at click time, so the listener may be set or
        // replaced after init.
        emptyView.setOnClickListener { emptyViewClickListener?.onEmptyViewClick() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A scroll down that reaches the last row starts a load at the end.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    // loadMore ignores calls while it is disabled, refreshing or already loading,
                    // so repeated scroll events at the bottom start at most one load. The item
                    // count, or 0 when there is no adapter, is passed on as the index.
                    refreshLayout.loadMore(recyclerView.adapter?.itemCount ?: 0)
                }
            }
        })
    }

    /** View.VISIBLE enables the pull-down refresh / the load at the end */
    fun visibilityRefreshLayout(
        refreshVisibility: Int,
        loadMoreVisibility: Int,
        refreshing: Boolean,
        loadingMore: Boolean
    ) {
        // Any value other than View.VISIBLE, such as GONE or INVISIBLE, turns the gesture off.
        refreshLayout.refreshEnabled = refreshVisibility == View.VISIBLE
        refreshLayout.loadMoreEnabled = loadMoreVisibility == View.VISIBLE
        refreshLayout.setRefreshing(refreshing)
        refreshLayout.setLoadingMore(loadingMore)
    }

    /** Ends a running refresh or load at the end */
    fun completeRefresh() {
        refreshLayout.setRefreshing(false)
        refreshLayout.setLoadingMore(false)
    }

    fun setVisibilityEmptyView(visibility: Int) { emptyView.visibility = visibility }

    fun setEmptyImgResourceAndMsg(@DrawableRes resId: Int, msg: String) {
        emptyImage.setImageResource(resId)
        emptyText.text = msg
    }

    fun setOnEmptyViewClickListener(listener: EmptyViewClickListener?) { emptyViewClickListener = listener }

    fun setOnXRefreshListener(listener: SwipeRefreshLayout.OnRefreshStateListener?) {
        refreshLayout.setOnRefreshStateListener(listener)
    }
}
