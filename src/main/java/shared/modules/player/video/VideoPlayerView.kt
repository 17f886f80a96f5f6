package shared.modules.player.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView

/** A video player on a VideoView */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val videoView = VideoView(context)
    private val fullScreenButton = TextView(context).apply {
        text = "全屏"
        visibility = View.GONE
    }

    /** Position to return to when the view leaves full screen. */
    private var normalParent: ViewGroup? = null
    private var normalIndex = 0
    private var normalParams: ViewGroup.LayoutParams? = null
    private var activity: Activity? = null

    var isFullScreen = false
        private set

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(fullScreenButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        videoView.setOnClickListener {
            if (videoView.isPlaying) videoView.pause() else videoView.start()
        }
        fullScreenButton.setOnClickListener {
            if (isFullScreen) exitFullScreen() else enterFullScreen()
        }
    }

    fun attach(activity: Activity, fullScreenEnabled: Boolean) {
        this.activity = activity
        fullScreenButton.visibility = if (fullScreenEnabled) View.VISIBLE else View.GONE
    }

    fun play(url: String) {
        videoView.setVideoPath(url)
        videoView.start()
    }

    fun pause() { videoView.pause() }

    fun resume() { videoView.start() }

    fun release() {
        videoView.stopPlayback()
        exitFullScreen()
        activity = null
    }

    private fun enterFullScreen() {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val parent = parent as? ViewGroup ?: return
        normalParent = parent
        normalIndex = parent.indexOfChild(this)
        normalParams = layoutParams
        parent.removeView(this)
        content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        fullScreenButton.text = "退出全屏"
        isFullScreen = true
    }

    /** Returns the view to where it was before full screen */
    fun exitFullScreen(): Boolean {
        if (!isFullScreen) {
            return false
        }
        (parent as? ViewGroup)?.removeView(this)
        normalParent?.addView(this, normalIndex, normalParams)
        normalParent = null
        normalParams = null
        fullScreenButton.text = "全屏"
        isFullScreen = false
        return true
    }
}
