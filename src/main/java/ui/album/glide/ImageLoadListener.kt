package ui.album.glide

import android.os.Looper
import app.util.size.WeakHandler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import e.d.a.t.j.p

abstract class ImageLoadListener<R : Any?> : e.d.a.t.f<R> {
    private val weakHandler: WeakHandler

    init {
        // Callbacks are posted to the main looper so they can touch views.
        weakHandler = WeakHandler(
            Looper.getMainLooper()
        )
        // Posted at construction, so onLoadCleared runs before any result posted later.
        weakHandler.post(Runnable { this.onLoadCleared() })
    }

    // Delivers the result on the main thread
    private fun dispatchResult(resource: R?) {
        weakHandler.post(Runnable { onResourceReady(resource) })
    }

    override fun e(
        exception: GlideException?,
        model: Any?,
        target: p<R>?,
        isFirstResource: Boolean
    ): Boolean {
        // A failed load is delivered as a null resource.
        dispatchResult(null)
        return false
    }

    override fun f(
        resource: R,
        model: Any?,
        target: p<R>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        dispatchResult(resource)
        return false
    }

    abstract fun onResourceReady(resource: R?)
    abstract fun onLoadCleared()
}
