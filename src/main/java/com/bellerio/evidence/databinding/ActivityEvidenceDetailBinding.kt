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
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_evidence_detail.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityEvidenceDetailBinding private constructor(
    private val rootView: LinearLayout,
    val xRefresh: RefreshLayout,
    val pvVideo: VideoPlayerView,
    val pvAudio: AudioPlayerView,
    val ivShowImg: ImageView,
    val tvName: TextView,
    val tvMain: TextView,
    val tvAddress: TextView,
    val tvType: TextView,
    val tvDurance: TextView,
    val tvSize: TextView,
    val tvTag: TextView,
    val tvSaveTime: TextView,
    val tvSave256: TextView,
    val tvSaveSm3: TextView,
    val tvDeviceName: TextView,
    val tvDeviceType: TextView,
    val tvSystemVersion: TextView,
    val tvAndroidVersion: TextView,
    val tvCpu: TextView,
    val tvCore: TextView,
    val btnCheck: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEvidenceDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEvidenceDetailBinding {
            val root = inflater.inflate(R.layout.activity_evidence_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityEvidenceDetailBinding = ActivityEvidenceDetailBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.x_refresh)!!,
            rootView.findViewById(R.id.pv_video)!!,
            rootView.findViewById(R.id.pv_audio)!!,
            rootView.findViewById(R.id.iv_show_img)!!,
            rootView.findViewById(R.id.tv_name)!!,
            rootView.findViewById(R.id.tv_main)!!,
            rootView.findViewById(R.id.tv_address)!!,
            rootView.findViewById(R.id.tv_type)!!,
            rootView.findViewById(R.id.tv_durance)!!,
            rootView.findViewById(R.id.tv_size)!!,
            rootView.findViewById(R.id.tv_tag)!!,
            rootView.findViewById(R.id.tv_save_time)!!,
            rootView.findViewById(R.id.tv_save256)!!,
            rootView.findViewById(R.id.tv_save_sm3)!!,
            rootView.findViewById(R.id.tv_device_name)!!,
            rootView.findViewById(R.id.tv_device_type)!!,
            rootView.findViewById(R.id.tv_system_version)!!,
            rootView.findViewById(R.id.tv_android_version)!!,
            rootView.findViewById(R.id.tv_cpu)!!,
            rootView.findViewById(R.id.tv_core)!!,
            rootView.findViewById(R.id.btn_check)!!
        )
    }
}
