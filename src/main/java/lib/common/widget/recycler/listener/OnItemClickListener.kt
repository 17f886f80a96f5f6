package lib.common.widget.recycler.listener

/**
 * 列表条目点击
 */
interface OnItemClickListener {
    /**
     * @param position the adapter position of the clicked row
     */
    fun onItemClick(position: Int)
}
