/*
 * Glide bitmap transformation that draws the source through a clamped BitmapShader into a pooled
 * ARGB_8888 bitmap of the same size, clipped to a rounded rectangle. Corners flagged by
 * setExceptCorners are then painted back square. A key string built from the radius and the four
 * flags drives the disk cache key, equals and hashCode, so each corner setup is cached separately.
 */
package app.ui.transform.rounded

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide 圆角变换：按 [radius]（dp）把图片四角裁圆，[setExceptCorners] 指定保持直角的角 */
class RoundedCornersTransformation(context: Context, radius: Int) : BitmapTransformation() {

    /** The radius in pixels. */
    private val radiusPx: Float = radius * context.resources.displayMetrics.density
    private var exceptLeftTop = false
    private var exceptRightTop = false
    private var exceptLeftBottom = false
    private var exceptRightBottom = false

    fun setExceptCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        exceptLeftTop = leftTop
        exceptRightTop = rightTop
        exceptLeftBottom = leftBottom
        exceptRightBottom = rightBottom
    }

    /**
     * Works at the source bitmap's own size; outWidth and outHeight are not used.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Alpha is needed so the area cut away at the rounded corners stays transparent.
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w, h), radiusPx, radiusPx, paint)
        // Square corners are drawn over the rounded ones.
        if (exceptLeftTop) canvas.drawRect(0f, 0f, radiusPx, radiusPx, paint)
        // Each square is a box with sides of radiusPx in its corner, drawn with the same shader,
        // so it refills the cut-off corner with image pixels. For example, radius 8 at density 3
        // gives 24px, and on a 300x200 bitmap the right-top box spans x 276..300 and y 0..24.
        if (exceptRightTop) canvas.drawRect(w - radiusPx, 0f, w, radiusPx, paint)
        if (exceptLeftBottom) canvas.drawRect(0f, h - radiusPx, radiusPx, h, paint)
        if (exceptRightBottom) canvas.drawRect(w - radiusPx, h - radiusPx, w, h, paint)
        return result
    }

    /**
     * The class ID prefix keeps this key apart from the keys of other transformations.
     */
    private fun key(): String = "$ID$radiusPx$exceptLeftTop$exceptRightTop$exceptLeftBottom$exceptRightBottom"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransformation && other.key() == key()

    override fun hashCode(): Int = key().hashCode()

    companion object {
        private const val ID = "app.ui.transform.rounded.RoundedCornersTransformation"
    }
}
