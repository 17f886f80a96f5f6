/*
 * Puts a header and a footer text indicator around one scrolling child and turns a downward drag
 * at the child's top into a refresh. onInterceptTouchEvent claims the gesture once it passes the
 * touch slop. onTouchEvent then moves the child by half the finger distance and starts a refresh
 * on a long enough release. Loads at the end start only through loadMore. isRefreshing and
 * isLoadingMore block each other and the pull, and the public setters change them without calling
 * the listener.
 */
package com.bellerio.common.widget.xrecyclerview.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView

/** A small pull-to-refresh container built from plain views */
open class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * onRefreshBegin is called after a pull starts a refresh, always with index 0. onRefreshFinish
     * is called by loadMore with the index the caller passed.
     */
    interface OnRefreshStateListener {
        fun onRefreshBegin(index: Int)

        /** A load at the end of the content started. */
        fun onRefreshFinish(index: Int)
    }

    /**
     * 48 dp in pixels. At density 2.0 this is 96 px, which is both the pull distance needed to
     * refresh and the offset of the content while refreshing.
     */
    private val indicatorHeight = (48 * resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val headerView = createIndicator()
    private val footerView = createIndicator()
    private var listener: OnRefreshStateListener? = null
    private var downY = 0f
    /**
     * True once the current gesture has been claimed as a pull. Returning it from
     * onInterceptTouchEvent hands the rest of the gesture to onTouchEvent.
     */
    private var dragging = false
    private var pullDistance = 0f

    /** Whether a pull-down starts a refresh. */
    var refreshEnabled = true

    /** Whether [loadMore] starts a load. */
    var loadMoreEnabled = true

    var isRefreshing = false
        private set

    var isLoadingMore = false
        private set

    init {
        addView(headerView, LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.TOP))
        addView(footerView, LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.BOTTOM))
    }

    private fun createIndicator() = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    /** The scrolling child: the first one that is neither the header nor the footer */
    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it !== headerView && it !== footerView }

    fun setOnRefreshStateListener(listener: OnRefreshStateListener?) { this.listener = listener }

    /** Shows or hides the refresh header without calling the listener */
    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
        if (refreshing) {
            headerView.text = "正在刷新..."
            showIndicator(headerView)
            // content is found by identity, not by index, because bringToFront reorders children.
            // Pushing it down by the header height leaves the header in the space it vacates above
            // the first row.
            content?.translationY = indicatorHeight.toFloat()
        } else {
            headerView.visibility = View.GONE
            content?.translationY = 0f
        }
    }

    /** Shows or hides the load-more footer without calling the listener */
    fun setLoadingMore(loading: Boolean) {
        isLoadingMore = loading
        if (loading) {
            footerView.text = "正在加载..."
            showIndicator(footerView)
        } else {
            footerView.visibility = View.GONE
        }
    }

    /** Starts a load at the end, unless loading is disabled or a refresh or load is running */
    fun loadMore(index: Int) {
        if (!loadMoreEnabled || isRefreshing || isLoadingMore) {
            return
        }
        setLoadingMore(true)
        listener?.onRefreshFinish(index)
    }

    private fun startRefresh() {
        setRefreshing(true)
        listener?.onRefreshBegin(0)
    }

    private fun showIndicator(indicator: View) {
        indicator.visibility = View.VISIBLE
        // Children are drawn in order; the indicator goes on top of the content.
        indicator.bringToFront()
    }

    /**
     * Either running indicator blocks a new pull, as does refreshEnabled being false.
     */
    private fun canPull() = refreshEnabled && !isRefreshing && !isLoadingMore

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull()) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a downward drag while the content is at its top becomes a pull.
                if (ev.y - downY > touchSlop && content?.canScrollVertically(-1) != true) {
                    dragging = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull()) {
            return super.onTouchEvent(ev)
        }
        when (ev.actionMasked) {
            // Sets downY again for gestures that reach onTouchEvent from their first event, which
            // happens when no child consumes the down event.
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                // The content follows the finger at half speed, up to twice the header height.
                pullDistance = ((ev.y - downY) / 2).coerceIn(0f, indicatorHeight * 2f)
                // Example with a 96 px header: a 150 px drag gives 75 and the pull text, a 200 px
                // drag gives 100 and the release text, and a 500 px drag is held at 192.
                headerView.text = if (pullDistance >= indicatorHeight) "释放立即刷新" else "下拉刷新"
                showIndicator(headerView)
                content?.translationY = pullDistance
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Only a release past the header height refreshes. A cancel or a short pull calls
                // setRefreshing(false), which hides the header and returns the content to 0.
                if (ev.actionMasked == MotionEvent.ACTION_UP && pullDistance >= indicatorHeight) {
                    startRefresh()
                } else {
                    setRefreshing(false)
                }
                pullDistance = 0f
            }
        }
        return true
    }
}
