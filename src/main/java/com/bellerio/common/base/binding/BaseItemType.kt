/*
 * Tells an adapter whether it binds a single model or a list of rows.
 */
package com.bellerio.common.base.binding

/** What a [lib.common.binding.BaseBindingAdapter] shows: one model ([Model]) or a list of rows ([List]) */
enum class BaseItemType {
    Model,
    List
}
