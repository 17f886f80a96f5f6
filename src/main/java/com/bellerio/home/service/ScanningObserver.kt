/*
 * Watches the device's external image collection and, on each change, looks at the most recently
 * modified image. The shared instance is created lazily, and register must be called before any
 * change is delivered; unregister stops delivery. Each callback queries all images sorted newest
 * first and compares the row count with the count kept in imageNum, so only growth triggers work.
 * For the newest row it logs the file path and reads only the image bounds to check that the file
 * decodes.
 */
package com.bellerio.home.service

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.bellerio.common.BaseApplication
import lib.image.Logger

/**
 * No Handler is supplied, so onChange is not posted to any particular looper thread.
 */
class ScanningObserver : ContentObserver(null) {

    companion object {
        @JvmStatic
        val instance by lazy { ScanningObserver() }
    }

    private val TAG = "ScreenShotObserver"
    /**
     * Row count from the last change that was acted on; starting at 0 means the first change
     * always proceeds.
     */
    private var imageNum = 0
    /**
     * This is read when the instance is first built, so BaseApplication.instance must already be set or
     * the !! throws.
     */
    private var context: Context = BaseApplication.instance?.applicationContext!!

    fun register() {
        // Passing true also delivers changes made to individual image URIs below the collection
        // URI.
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this)
    }

    fun unregister() {
        context.contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val projection = arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "${MediaStore.Images.ImageColumns.DATE_MODIFIED} desc")
            if (cursor == null) {
                return
            } else {
                val count = cursor.count
                // Only react when the number of images has grown since the last check
                if (imageNum == 0 || imageNum < count) {
                    // Example: with a stored count of 10 and a query returning 11, the newest row
                    // is examined and 11 is stored; a later drop to 10 is skipped and imageNum
                    // stays 11.
                    imageNum = count
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        val filePath = cursor.getString(columnIndex)
                        Logger.d(TAG, "filePath:$filePath")
                        val options = BitmapFactory.Options()
                        // Only the header is read and no bitmap is allocated; outWidth stays -1
                        // when the file cannot be decoded as an image.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(filePath, options)
                        if (options.outWidth != -1) {
                            Logger.d(TAG, "发送生成图片的路径广播")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing sits in its own try so a failure there does not escape onChange.
            try {
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
