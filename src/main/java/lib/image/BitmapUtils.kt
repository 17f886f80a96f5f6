/*
 * Shrinks and rewrites images for upload. scaleBitmap fits a bitmap to a width of 720 or a height
 * of 1280, and compressToMaxKb then JPEG-encodes the result at falling quality until it is under a
 * kilobyte cap. The file methods decode with sampling, scale, and write a JPEG with a timestamp
 * name into the app's external cache directory. They return the original file when decoding or
 * opening the output fails. fixImageRotation reads the EXIF orientation and writes a rotated copy
 * of the image.
 */
package lib.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 压缩工具类
 */
object BitmapUtils {

    /*
     * 默认压缩上限，单位kb
     */
    private const val defaultLength = 512

    @JvmStatic
    fun compressDefault(bitmap: Bitmap?): ByteArrayOutputStream? = compressToMaxKb(bitmap, defaultLength)

    @JvmStatic
    fun compressToMaxKb(bitmap: Bitmap?, length: Int): ByteArrayOutputStream? {
        // A null bitmap throws here, so callers must pass one; scaling produces the bitmap that is
        // encoded.
        var bitmap = bitmap!!
        // 先按尺寸缩放
        bitmap = scaleBitmap(bitmap)!!
        val baos = ByteArrayOutputStream()
        var quality = 100// 设置压缩的比例
        // The first encode is at full quality; the loop then tries 90, 80 and so on down to 0,
        // which is at most ten more encodes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Integer division lets sizes up to length*1024+1023 bytes pass: with length 512, up to
        // 525311 bytes. Quality 0 is the last try, even when the result is still larger.
        while (baos.toByteArray().size / 1024 > length && quality > 0) { // 循环判断如果压缩后图片是否大于length kb,大于继续压缩
            // Without the reset, each encode would be appended to the last one and the size could
            // never drop.
            baos.reset()// 重置baos即让下一次的写入覆盖之前的内容
            quality -= 10// 图片质量每次减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)// 将压缩后的图片保存到baos中

        }
        Logger.d("length", baos.toByteArray().size.toString())
        return baos

    }

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap?): Bitmap? {
        val w = bitmap!!.width
        val h = bitmap.height
        val matrix = Matrix()
        // Width is checked first, so a 1440x3200 image gets scale 0.5 and becomes 720x1600; height
        // only decides the scale when the width is within 720.
        val scale = if (w > 720) {
            Logger.d("w", bitmap.width.toString())
            Logger.d("h", bitmap.height.toString())
            720f / w
        } else if (h > 1280) { // 宽或者高大于上限
            Logger.d("w", bitmap.width.toString())
            Logger.d("h", bitmap.height.toString())
            1280f / h
        } else
            1f
        matrix.postScale(scale, scale)// 产生缩放后的Bitmap对象
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)

    }

    /**
     * 获取当前像素图片占用内存大小
     */
    @JvmStatic
    fun getByteCount(bitmap: Bitmap?): Int = bitmap!!.allocationByteCount


    /**
     * 读取照片旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    private fun readExifRotation(path: String): Int {
        // A read failure leaves exif null, and flipped or unknown orientations fall through;
        // either way the result is 0.
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(path)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (exif != null) {
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270
            }
        }
        return 0
    }

    @JvmStatic
    fun scaleIfLarge(context: Context?, bitmap: Bitmap?): Bitmap? {
        // allocationByteCount counts pixel memory, so an ARGB_8888 bitmap of 150x150 uses 90000
        // bytes and is returned unchanged.
        if (getByteCount(bitmap!!) < 100 * 1024) return bitmap
        var result: Bitmap
        try {
            val op = BitmapFactory.Options()
            op.inJustDecodeBounds = true
            //根据option中的对图片的相应的参数对图片进行处理
            val width = op.outWidth //获取宽高
            val height = op.outHeight
            var be = 1.0f
            if (width > 720) {
                be = width / 480f
            } else if (height > 1280) {
                be = width / 1080f
            }
            op.inJustDecodeBounds = false
            //设置大小
            op.inSampleSize = (be + 0.5).toInt()
            // The returned bitmap comes from scaleBitmap alone.
            result = scaleBitmap(bitmap)!!
        } catch (e: IOException) {
            return bitmap
        }
        try {
            //保存在本地的小图
            val file = File(context!!.applicationContext.externalCacheDir, System.currentTimeMillis().toString() + "img.jpg")
            val fos: FileOutputStream
            try {
                fos = FileOutputStream(file)
            } catch (e: FileNotFoundException) {
                // If the cache file cannot be opened, the scaled bitmap is still returned.
                return result
            }
            fos.use {
                result.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            // 保存失败时仍返回缩放后的图片
        }

        return result
    }

    @JvmStatic
    fun compressFile(context: Context?, file: File?): File? {
        return compressFileToSize(context, file, 100 * 1024L)
    }

    /**
     *
     * @param fileMaxSize 100*1024L 是100k
     */
    @JvmStatic
    fun compressFileToSize(context: Context?, file: File?, fileMaxSize: Long): File? {
        // Files below the cap pass through unchanged; compressFile uses a cap of 100*1024 bytes.
        if (file!!.length() < fileMaxSize)
            return file
        var result: Bitmap?
        try {
            val op = BitmapFactory.Options()
            op.inJustDecodeBounds = true
            // With inJustDecodeBounds set, only the size is read into op and no pixels are loaded.
            BitmapFactory.decodeFile(file.path, op)

            //获取宽高
            val width = op.outWidth
            val height = op.outHeight
            var be = 1.0f
            // For a width of 2000, be is about 4.17, adding 0.5 and truncating gives a sample size
            // of 4, and the decoded width is about 500.
            if (width > 720) {
                be = width / 480f
            } else if (height > 1280) {
                be = height / 1080f
            }
            op.inJustDecodeBounds = false
            //设置大小
            op.inSampleSize = (be + 0.5).toInt()
            // A file that is no image is returned as it is.
            result = BitmapFactory.decodeFile(file.path, op) ?: return file
            result = scaleBitmap(result)
            //保存在本地的小图
            val file1 = File(context!!.applicationContext.externalCacheDir, System.currentTimeMillis().toString() + "img.jpg")
            val fos: FileOutputStream
            try {
                fos = FileOutputStream(file1)
                fos.use {
                    result!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                // Only the written file is returned, so the bitmap is recycled right after
                // writing.
                result!!.recycle()

                return file1
            } catch (e: FileNotFoundException) {
                // If the output file cannot be opened, the original file is returned.
                return file
            }

        } catch (e: IOException) {
            return file
        }

    }

    @JvmStatic
    fun fixImageRotation(context: Context, mFile: File): File? {
        // A rotation of 0 covers both normal orientation and an unreadable header; in that case
        // the input file is returned as it is.
        val exifRotation = readExifRotation(mFile.path)
        var file = mFile
        if (exifRotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(exifRotation.toFloat())
            val bitmap = BitmapFactory.decodeFile(mFile.path)
            // Rotating by 90 or 270 swaps width and height in the new bitmap.
            val bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width,
                    bitmap.height, matrix, true)
            val file1 = File(context.applicationContext.externalCacheDir, System.currentTimeMillis().toString() + "img.jpg")
            try {
                FileOutputStream(file1).use { out ->
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }

                bitmap1.recycle()
                // The result is switched to the new file only after the write succeeds; on an
                // IOException the original file is returned.
                file = file1
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return file
    }

    @Throws(IOException::class)
    fun readStreamBytes(inputStream: InputStream): ByteArray? {
        // Reads in 1024-byte chunks until read returns -1; the input stream is not closed here, so
        // it stays with the caller.
        val bys = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len: Int

        while (true) {
            len = inputStream.read(buffer)
            if (len == -1) break
            bys.write(buffer, 0, len)
        }
        bys.close()
        return bys.toByteArray()
    }


}
