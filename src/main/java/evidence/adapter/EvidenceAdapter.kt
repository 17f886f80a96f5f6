/*
 * Binds each evidence record to a list row: the status icon is chosen by matching substrings of
 * appType, then the row shows the record's code, title and save time. A null model leaves the
 * row's views untouched.
 */
package evidence.adapter

import android.annotation.SuppressLint
import com.bellerio.common.model.EvidenceModel
import com.bellerio.evidence.databinding.ItemEvidenceBinding
import com.bellerio.evidence.R
import lib.common.binding.BindingViewHolder
import lib.common.binding.ViewBindingAdapter

/**
 * 保全列表
 */
@SuppressLint("SetTextI18n")
class EvidenceAdapter(list: MutableList<EvidenceModel>) :
    ViewBindingAdapter<EvidenceModel, ItemEvidenceBinding>(list) {

    override fun bindItem(
        holder: BindingViewHolder,
        model: EvidenceModel?
    ) {
        model?.let {
            val item = holder.getBinding<ItemEvidenceBinding>()
            val type = it.appType ?: ""
            // Branches are tested in order, so a type containing both "拍照" and "录像" gets the
            // camera icon. A null appType becomes an empty string and falls through to the screen
            // icon, as does any unmatched type.
            when {
                type.contains("拍照") -> {
                    item.ivState.setImageResource(R.drawable.ic_camera)
                }
                type.contains("录像") -> {
                    item.ivState.setImageResource(R.drawable.ic_mobile)
                }
                type.contains("录音") -> {
                    item.ivState.setImageResource(R.drawable.ic_record)
                }
                else -> {
                    item.ivState.setImageResource(R.drawable.ic_screen)
                }
            }
            item.tvCode.text = "编号:${it.baoquan}"
            item.tvCompanyName.text = it.title
            item.tvDate.text = it.saveTime
        }
    }
}
