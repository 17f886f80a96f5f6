/*
 * Base RecyclerView adapter that shows either a list of rows or a single model, chosen once by
 * which constructor runs, and hands each row to the subclass through bindItem. Rows live in a
 * private list whose clear notifies the view. Setting data or model, and calling addData, all end
 * in notifyDataSetChanged. Item clicks go to onItemClickListener with the row position.
 */
package lib.common.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.common.base.binding.BaseItemType
import lib.common.widget.recycler.listener.OnItemClickListener

abstract class BaseBindingAdapter<T> : RecyclerView.Adapter<BindingViewHolder> {
    /**
     * Set to Model by init and by each constructor; only a non-null list in the list constructor
     * switches it to List, and nothing changes it afterwards.
     */
    private var itemType: BaseItemType
    /**
     * Clearing the rows (also through [data]) notifies the list, so emptied rows never stay on screen.
     */
    private val dataList = object : ArrayList<T>() {
        override fun clear() {
            super.clear()
            notifyDataSetChanged()
        }
    }
    var data: MutableList<T>
        get() = dataList
        set(data) {
            // Assigning a different list appends its rows to the current ones rather than
            // replacing them; e.g. rows [a, b] plus data = [c] gives [a, b, c].
            if (data !== dataList) {
                if (data.isNotEmpty()) {
                    dataList.addAll(data)
                }
            } else {
                if (data.isNotEmpty()) {
                    // data is the backing list itself, so copy it before clearing
                    val list = ArrayList(data)
                    dataList.clear()
                    dataList.addAll(list)
                } else {
                    dataList.clear()
                }
            }
            notifyDataSetChanged()
        }
    /**
     * Read only in Model mode as the single row; setting it notifies even in List mode, where it
     * is not shown.
     */
    var model: T? = null
        set(model) {
            field = model
            notifyDataSetChanged()
        }
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Appends [list] to the current rows and notifies; a null or empty list changes nothing.
     */
    fun addData(list: List<T>?) {
        if (!list.isNullOrEmpty()) {
            data = list.toMutableList()
        }
    }

    init {
        itemType = BaseItemType.Model
    }

    /**
     * Leaves Model mode with a null model, so getItemCount still reports one row and bindItem
     * receives null.
     */
    constructor()
    constructor(model: T?) {
        itemType = BaseItemType.Model
        if (model != null) {
            this.model = model
            itemType = BaseItemType.Model
        }
    }

    constructor(list: List<T>?) {
        itemType = BaseItemType.Model
        if (list != null) {
            data = list.toMutableList()
            itemType = BaseItemType.List
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The listener reports the position passed to this bind call.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onItemClickListener?.onItemClick(position)
            }
        })
        var item: T? = null

        when (itemType) {
            BaseItemType.List -> item = dataList[position]
            BaseItemType.Model -> item = model
        }

        bindItem(holder, item)
    }

    /**
     * Called for every bound row with the list element in List mode or the model in Model mode.
     */
    protected abstract fun bindItem(holder: BindingViewHolder, item: T?)

    override fun getItemCount(): Int {
        var size = 0
        when (itemType) {
            BaseItemType.List -> size = dataList.size
            // Model mode shows its model as one row.
            BaseItemType.Model -> size = 1
        }
        return size
    }
}
