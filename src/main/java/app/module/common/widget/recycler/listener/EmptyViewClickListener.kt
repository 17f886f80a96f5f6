/*
 * Single callback a list's empty view invokes when tapped.
 */
package app.module.common.widget.recycler.listener

/** Click on the empty view of an XRecyclerView (the image and text shown when the list has no rows) */
interface EmptyViewClickListener {
    fun onEmptyViewClick()
}
