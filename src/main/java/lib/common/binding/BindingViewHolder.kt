/*
 * Keeps a ViewBinding beside its root view so bind code can fetch it back cast to its concrete
 * type.
 */
package lib.common.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val binding: ViewBinding

    init {
        this.binding = binding
    }

    fun <VB : ViewBinding?> getBinding(): VB {
        return binding as VB
    }
}
