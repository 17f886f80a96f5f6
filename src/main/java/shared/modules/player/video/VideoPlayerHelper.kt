package shared.modules.player.video

import android.app.Activity

/** Drives the one VideoPlayerView of the current page: attach it, then play/pause/resume, and release it when the page is destroyed */
object VideoPlayerHelper {

    private var player: VideoPlayerView? = null

    /** Whether the player was playing when [pause] was called, so [resume] restarts only then. */
    private var pausedWhilePlaying = false

    fun attach(activity: Activity, view: VideoPlayerView, fullScreenEnabled: Boolean) {
        player?.release()
        player = view
        pausedWhilePlaying = false
        view.attach(activity, fullScreenEnabled)
    }

    fun play(url: String) { player?.play(url) }

    fun pause() {
        val view = player ?: return
        pausedWhilePlaying = view.videoView.isPlaying
        view.pause()
    }

    fun resume() {
        if (pausedWhilePlaying) {
            player?.resume()
            pausedWhilePlaying = false
        }
    }

    fun release() {
        player?.release()
        player = null
        pausedWhilePlaying = false
    }

    /** Leaves full screen if the player is in it */
    fun handleBackPressed(): Boolean = player?.exitFullScreen() ?: false
}
