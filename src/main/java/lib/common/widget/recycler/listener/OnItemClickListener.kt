package lib.common.widget.recycler.listener

/** 列表条目点击 */
interface OnItemClickListener {

    fun onItemClick(position: Int)
}
