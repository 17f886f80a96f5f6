/*
 * Binds the evidence detail layout: a LinearLayout root holding a refresh layout, video and audio
 * players, an image, a column of text fields and a check button. Both inflate overloads inflate
 * the layout through inflateBinding and pass the root to bind. bind looks each view up once by id
 * and keeps it in a property for direct access.
 */
package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import shared.modules.common.widget.refresh.layout.RefreshLayout
import shared.modules.player.audio.AudioPlayerView
import shared.modules.player.video.VideoPlayerView
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

/**
 * Private, so instances come only from bind, which either finds every property in the layout or
 * throws.
 */
class ActivityEvidenceDetailBinding private constructor(
    private val rootView: LinearLayout, val xRefresh: RefreshLayout, val pvVideo: VideoPlayerView,
    val pvAudio: AudioPlayerView, val ivShowImg: ImageView, val tvName: TextView, val tvMain: TextView,
    val tvAddress: TextView, val tvType: TextView, val tvDurance: TextView, val tvSize: TextView, val tvTag: TextView,
    val tvSaveTime: TextView, val tvSave256: TextView, val tvSaveSm3: TextView, val tvDeviceName: TextView,
    val tvDeviceType: TextView, val tvSystemVersion: TextView, val tvAndroidVersion: TextView, val tvCpu: TextView,
    val tvCore: TextView, val btnCheck: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * No parent and no attaching; the caller attaches the root itself.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityEvidenceDetailBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEvidenceDetailBinding =
            bind(inflater.inflateBinding(R.layout.activity_evidence_detail, parent, attachToParent))

        /**
         * The cast throws if the root is not a LinearLayout, and each !! throws if its id is
         * missing. A layout that loses a view therefore fails here at once rather than later, when
         * the view is used.
         */
        @JvmStatic fun bind(rootView: View): ActivityEvidenceDetailBinding = with(rootView) {
            ActivityEvidenceDetailBinding(
                this as LinearLayout, findViewById(R.id.x_refresh)!!, findViewById(R.id.pv_video)!!,
                findViewById(R.id.pv_audio)!!, findViewById(R.id.iv_show_img)!!, findViewById(R.id.tv_name)!!,
                findViewById(R.id.tv_main)!!, findViewById(R.id.tv_address)!!, findViewById(R.id.tv_type)!!,
                findViewById(R.id.tv_durance)!!, findViewById(R.id.tv_size)!!, findViewById(R.id.tv_tag)!!,
                findViewById(R.id.tv_save_time)!!, findViewById(R.id.tv_save256)!!, findViewById(R.id.tv_save_sm3)!!,
                findViewById(R.id.tv_device_name)!!, findViewById(R.id.tv_device_type)!!,
                findViewById(R.id.tv_system_version)!!, findViewById(R.id.tv_android_version)!!,
                findViewById(R.id.tv_cpu)!!, findViewById(R.id.tv_core)!!, findViewById(R.id.btn_check)!!)
        }
    }
}
