/*
 * Configures Glide for the app so that decoded bitmaps are reused from a pool sized by Glide's own
 * memory calculator. Glide builds the pool in applyOptions and does not read modules from the
 * manifest.
 */
package com.bellerio.common.imageloader.glide.callback

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
open class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // A memory cache sized to hold two screens' worth of pixels, so the pool below grows with
        // the device's screen size.
        val calculator: MemorySizeCalculator =
            MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2F).build()
        val defaultMemoryCacheSize: Int = calculator.memoryCacheSize
        // The bitmap pool gets the same byte budget as that memory cache.
        builder.setBitmapPool(LruBitmapPool(defaultMemoryCacheSize.toLong()))
    }

    /**
     * Returning false makes Glide skip looking for modules declared in manifest metadata.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
