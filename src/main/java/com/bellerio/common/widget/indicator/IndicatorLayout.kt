/*
 * A horizontal tab strip for a ViewPager: setIndicatorData builds one weighted TextView per title,
 * taps call select and the listener, and page callbacks move an underline. linePosition is the
 * shared state: select sets it to a whole index, onPageScrolled to a fractional one, and
 * dispatchDraw turns it into pixels. The layout must be registered as the pager's page change
 * listener for the line to follow swipes.
 */
package com.bellerio.common.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** A tab strip: one equally wide title per page and a line under the selected one */
class IndicatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ViewPager.OnPageChangeListener {

    fun interface OnIndicatorListener {
        fun onIndicatorSelected(position: Int)
    }

    private val selectedColor = Color.parseColor("#1E2B8E")
    private val normalColor = Color.parseColor("#666666")
    private val linePaint = Paint().apply { color = selectedColor }
    /**
     * 2 dp converted to pixels with the screen density, so 6 px at density 3.
     */
    private val lineHeight = 2 * resources.displayMetrics.density
    private var listener: OnIndicatorListener? = null

    /** Line position in tabs: the page index plus the scroll offset towards the next page. */
    private var linePosition = 0f

    var selectedPosition = 0
        private set

    init {
        orientation = HORIZONTAL
        // The line is drawn in dispatchDraw.
        setWillNotDraw(false)
    }

    fun setIndicatorData(titles: List<String>) {
        // Old tabs are removed, so repeated calls do not stack titles.
        removeAllViews()
        titles.forEachIndexed { position, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener {
                    select(position)
                    listener?.onIndicatorSelected(position)
                }
            }
            // A width of 0 with weight 1 gives every tab an equal share of the width.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Keeps the previous selection while it is in range and otherwise clamps to the last tab:
        // selection 4 with 3 titles becomes 2, and no titles gives 0.
        select(selectedPosition.coerceAtMost((titles.size - 1).coerceAtLeast(0)))
    }

    fun setOnIndicatorListener(listener: OnIndicatorListener?) { this.listener = listener }

    /**
     * Does not call the listener, so selections driven by the pager are not echoed back.
     */
    private fun select(position: Int) {
        selectedPosition = position
        linePosition = position.toFloat()
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == position) selectedColor else normalColor)
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (childCount == 0) {
            return
        }
        // Example: 300 px wide with 3 tabs and linePosition 1.5 draws the line from 150 to 250 px.
        val tabWidth = width.toFloat() / childCount
        val left = linePosition * tabWidth
        canvas.drawRect(left, height - lineHeight, left + tabWidth, height.toFloat(), linePaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // An offset of 0.5 from page 1 gives 1.5, so the line sits midway between the two tabs.
        linePosition = position + positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) { select(position) }

    override fun onPageScrollStateChanged(state: Int) {
        // The line already sits where the last onPageScrolled put it.
    }
}
