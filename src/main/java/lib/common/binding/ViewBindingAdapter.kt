/*
 * Extends the binding adapter so subclasses need not inflate views: each view holder's ViewBinding
 * comes from reflectively calling the static inflate of the binding class given as the subclass's
 * second type argument. The parent's Context is kept in context once the first view holder is
 * created.
 */
package lib.common.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class ViewBindingAdapter<T, VB : ViewBinding> : BaseBindingAdapter<T> {

    var context: Context? = null

    constructor() {}

    constructor(model: T?) : super(model) {}

    constructor(list: List<T>?) : super(list) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        context = parent.context
        // genericSuperclass is the direct superclass, so the concrete adapter must extend
        // ViewBindingAdapter itself with concrete arguments, e.g. ViewBindingAdapter<User,
        // ItemUserBinding>.
        val type =
            javaClass.genericSuperclass as ParameterizedType
        // VB is the second type argument; its static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
        val clazz = type.actualTypeArguments[1] as? Class<*>
        var binding: VB? = null
        try {
            val inflateMethod = clazz?.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // attachToParent is false because RecyclerView attaches the item view itself.
            binding = inflateMethod?.invoke(
                null,
                LayoutInflater.from(parent.context),
                parent,
                false
            ) as VB
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A failed lookup or call is only logged, leaving binding null so this !! throws.
        return BindingViewHolder(binding!!)
    }
}
