/*
 * A singleton loads images into ImageViews through Glide, with every request going through one
 * shared RequestManager built from the application context. The shorter overloads fill in defaults
 * (an errorId of 0, the shape_loading_normal or shape_loading_round placeholder) and delegate to
 * the fuller rounded, circle or plain loaders. It also clears Glide's memory cache, downloads
 * files with a listener, and exposes Glide's photo cache directory.
 */
package com.bellerio.common.imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bellerio.common.BaseApplication
import com.bellerio.common.R
import com.bellerio.common.image.glide.loader.GlideImageLoader
import ui.album.glide.ImageLoadListener
import app.ui.transform.rounded.RoundedCornersTransformation
import java.io.File

@SuppressLint("CheckResult")
class ImageLoader private constructor() : com.bellerio.common.imageloader.glide.callback.GlideModule(), GlideImageLoader {

    /**
     * The non-null assertion throws if BaseApplication.instance is not yet set when the lazy
     * instance is first created.
     */
    private var context: Context = BaseApplication.instance!!.applicationContext

    /**
     * Bound to the application context, so requests are not tied to any Activity or Fragment
     * lifecycle.
     */
    var manager: RequestManager = Glide.with(context)

    /**
     * Passes errorId 0, so rounded loads here get no error drawable of their own.
     */
    override fun loadRoundedWithOptions(view: ImageView, url: String?, radius: Int, exceptCorners: BooleanArray) {
        loadWithOptions(view, url, 0, radius, exceptCorners)
    }

    override fun loadWithOptions(view: ImageView, url: String?, errorId: Int, radius: Int, exceptCorners: BooleanArray) {
        val cornersTransformation = RoundedCornersTransformation(context, radius)
        // exceptCorners needs at least four entries; indices 0 to 3 go to setExceptCorners in that
        // order, and a shorter array throws ArrayIndexOutOfBoundsException.
        cornersTransformation.setExceptCorners(exceptCorners[0], exceptCorners[1], exceptCorners[2], exceptCorners[3])

        manager.load(url)
                .transform(cornersTransformation)
                .placeholder(R.drawable.shape_loading_normal)
                .error(errorId)
                .dontAnimate()
                .into(view)
    }

    override fun loadRounded(view: ImageView, url: String?, radius: Int) {
        loadWithPlaceholderAndRadius(view, url, 0, radius)
    }

    override fun loadWithPlaceholderAndRadius(view: ImageView, url: String?, errorId: Int, radius: Int) {
        // RoundedCorners rounds all four corners, unlike the per-corner exclusions in
        // loadWithOptions.
        manager.load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .placeholder(R.drawable.shape_loading_normal)
                .error(errorId)
                .dontAnimate()
                .into(view)
    }

    /**
     * Uses shape_loading_round as both the placeholder and the error drawable.
     */
    override fun loadRound(view: ImageView, url: String?) {
        loadCircle(view, url, R.drawable.shape_loading_round)
    }

    override fun loadCircle(view: ImageView, url: String?, errorId: Int) {
        manager.load(url)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.shape_loading_round)
                .error(errorId)
                .dontAnimate()
                .into(view)
    }

    override fun load(view: ImageView, url: String?) {
        loadWithError(view, url, 0)
    }

    override fun loadWithError(view: ImageView, url: String?, errorId: Int) {
        loadWithPlaceholderAndError(view, url, R.drawable.shape_loading_normal, errorId, null)
    }

    override fun loadWithListener(view: ImageView, url: String?, loadListener: ImageLoadListener<Drawable>?) {
        loadWithPlaceholderAndError(view, url, R.drawable.shape_loading_normal, 0, loadListener)
    }

    /**
     * A null loadListener is passed straight to Glide's listener call.
     */
    override fun loadWithPlaceholderAndError(view: ImageView, url: String?, placeholderId: Int, errorId: Int, loadListener: ImageLoadListener<Drawable>?) {
        manager.load(url)
                .placeholder(placeholderId)
                .error(errorId)
                .dontAnimate()
                .listener(loadListener)
                .into(view)
    }

    override fun loadVideoFrame(view: ImageView, url: String?) {
        // Glide reads the frame time in microseconds, so 1000 * 1000 selects the frame at one
        // second. applyDefaultRequestOptions sets defaults on the shared manager, not only on this
        // request.
        manager.applyDefaultRequestOptions(RequestOptions().frame((1000 * 1000).toLong()))
                .load(url)
                .dontAnimate()
                .into(view)
    }

    override fun onLowMemory() {
        Glide.get(context).clearMemory()
    }

    override fun clearMemory() {
        Glide.get(context).clearMemory()
    }

    /**
     * The result reaches the caller only through loadListener; the future returned by submit is
     * discarded.
     */
    override fun download(url: String?, width: Int, height: Int, loadListener: ImageLoadListener<File>?) {
        manager.downloadOnly()
                .load(url)
                .listener(loadListener)
                .submit(width, height)
    }

    /**
     * Returns Glide's default photo cache directory, or null when Glide cannot resolve one.
     */
    override fun getCacheDir(): File? {
        return Glide.getPhotoCacheDir(context)
    }

    companion object {

        @JvmStatic
        val instance: ImageLoader by lazy { ImageLoader() }
    }
}
