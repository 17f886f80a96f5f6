package shared.modules.player.audio

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Locale

/** An audio player on a MediaPlayer: a play/pause button and a status text (loading, duration, errors) */
class AudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), LifecycleEventObserver {

    private val playButton = TextView(context).apply {
        text = "播放"
        isEnabled = false
    }
    private val statusText = TextView(context)
    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(playButton)
        addView(statusText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
            marginStart = (16 * resources.displayMetrics.density).toInt()
        })
        playButton.setOnClickListener {
            val player = mediaPlayer
            if (prepared && player != null) {
                if (player.isPlaying) {
                    pause()
                } else {
                    player.start()
                    playButton.text = "暂停"
                }
            }
        }
    }

    /** Shows the view and loads [url] in the background */
    fun setDataSource(url: String?) {
        release()
        visibility = View.VISIBLE
        if (url.isNullOrEmpty()) {
            statusText.text = "无音频"
            return
        }
        val player = MediaPlayer()
        mediaPlayer = player
        statusText.text = "加载中..."
        player.setOnPreparedListener {
            prepared = true
            playButton.isEnabled = true
            statusText.text = formatDuration(it.duration)
        }
        player.setOnCompletionListener {
            playButton.text = "播放"
        }
        player.setOnErrorListener { _, _, _ ->
            release()
            statusText.text = "音频加载失败"
            true
        }
        try {
            player.setDataSource(url)
            player.prepareAsync()
        } catch (e: Exception) {
            release()
            statusText.text = "音频加载失败"
        }
    }

    fun pause() {
        val player = mediaPlayer ?: return
        if (prepared && player.isPlaying) {
            player.pause()
            playButton.text = "播放"
        }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        playButton.isEnabled = false
        playButton.text = "播放"
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {
            }
        }
    }

    private fun formatDuration(millis: Int): String {
        val seconds = millis / 1000
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
    }
}
