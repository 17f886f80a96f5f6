/*
 * The image loading operations the app calls: most take an ImageView and a nullable url, with
 * variants that add a corner radius, excepted corners, error or placeholder drawable ids, a
 * Drawable listener, or a video frame.
 */
package com.bellerio.common.image.glide.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import ui.album.glide.ImageLoadListener
import java.io.File

/** 图片加载接口，由 Glide 实现 */
interface GlideImageLoader {

    /** true keeps that corner square */
    fun loadRoundedWithOptions(view: ImageView, url: String?, radius: Int, exceptCorners: BooleanArray)

    fun loadWithOptions(view: ImageView, url: String?, errorId: Int, radius: Int, exceptCorners: BooleanArray)

    fun loadRounded(view: ImageView, url: String?, radius: Int)

    fun loadWithPlaceholderAndRadius(view: ImageView, url: String?, errorId: Int, radius: Int)

    fun loadRound(view: ImageView, url: String?)

    fun loadCircle(view: ImageView, url: String?, errorId: Int)

    fun load(view: ImageView, url: String?)

    fun loadWithError(view: ImageView, url: String?, errorId: Int)

    fun loadWithListener(view: ImageView, url: String?, loadListener: ImageLoadListener<Drawable>?)

    fun loadWithPlaceholderAndError(view: ImageView, url: String?, placeholderId: Int, errorId: Int, loadListener: ImageLoadListener<Drawable>?)

    fun loadVideoFrame(view: ImageView, url: String?)

    fun onLowMemory()

    fun clearMemory()

    /**
     * The only loader without an ImageView; its result type is File, delivered through the
     * listener.
     */
    fun download(url: String?, width: Int, height: Int, loadListener: ImageLoadListener<File>?)

    /**
     * May return null.
     */
    fun getCacheDir(): File?
}
