/*
 * Turns Glide's request callbacks into two hooks that run on the main thread. onLoadStarted is
 * posted as soon as the listener is built. onResourceReady is posted with the loaded resource, or
 * with null when the load fails. Both go through one WeakHandler on the main looper, so they run
 * in the order they were posted.
 */
package ui.album.glide

import android.os.Looper
import com.bellerio.common.utils.handler.WeakHandler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

abstract class ImageLoadListener<R : Any?> : RequestListener<R> {
    private val weakHandler: WeakHandler

    init {
        weakHandler = WeakHandler(
            Looper.getMainLooper()
        )
        // Posted at construction, so onLoadStarted runs before any result posted later.
        weakHandler.post(Runnable { this.onLoadStarted() })
    }

    // Delivers the result on the main thread
    private fun dispatchResult(resource: R?) {
        weakHandler.post(Runnable { onResourceReady(resource) })
    }

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<R>?,
        isFirstResource: Boolean
    ): Boolean {
        dispatchResult(null)
        // Returning false lets Glide still notify the target as it normally would.
        return false
    }

    override fun onResourceReady(
        resource: R,
        model: Any?,
        target: Target<R>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        dispatchResult(resource)
        // Returning false does not consume the event, so Glide still sets the resource on the
        // target.
        return false
    }

    /**
     * Receives null when the load failed.
     */
    abstract fun onResourceReady(resource: R?)
    abstract fun onLoadStarted()
}
