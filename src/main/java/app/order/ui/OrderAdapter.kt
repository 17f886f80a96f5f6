/*
 * Binds each order row: it picks an icon and a fixed label from the order's app type, then shows
 * the order's number, save time and points.
 */
package app.order.ui

import android.annotation.SuppressLint
import com.bellerio.account.R
import lib.common.binding.BindingViewHolder
import lib.common.binding.ViewBindingAdapter
import com.bellerio.account.databinding.ItemOrderBinding
import com.bellerio.account.model.OrderModel

/**
 * 订单适配器
 */
@SuppressLint("SetTextI18n")
class OrderAdapter(list: MutableList<OrderModel>) : ViewBindingAdapter<OrderModel, ItemOrderBinding>(list) {

    override fun bindItem(holder: BindingViewHolder, model: OrderModel?) {
        // A null item leaves the recycled row's views as they were.
        model ?: return

        holder.getBinding<ItemOrderBinding>().apply {
            val type = model.appType.orEmpty()
            // Checks run in order and the first keyword found wins, e.g. a type containing both 拍照
            // and 录像 shows the camera icon; a null type becomes empty and, like any unmatched
            // type, falls through to the screen-recording entry.
            when {
                type.contains("拍照") -> {
                    ivState.setImageResource(R.drawable.ic_camera)

                    tvCompanyName.text = "拍照取证"
                }
                type.contains("录像") -> {
                    ivState.setImageResource(R.drawable.ic_mobile)

                    tvCompanyName.text = "录像取证"
                }
                type.contains("录音") -> {
                    ivState.setImageResource(R.drawable.ic_record)

                    tvCompanyName.text = "录音取证"
                }
                else -> {
                    ivState.setImageResource(R.drawable.ic_screen)

                    tvCompanyName.text = "录屏取证"
                }
            }

            tvCode.text = "编号:${model.baoquan}"
            tvDate.text = model.saveTime
            tvIntegral.text = model.points
        }
    }
}
