/*
 * Turns every failure into the same failure toast. This covers a missing folder, the IOExceptions
 * writePng throws when the folder cannot be created or compress fails, and any other exception.
 * The subscription is held through addDisposable.
 */
package com.bellerio.account.presenter

import android.graphics.Bitmap
import android.os.Environment
import io.reactivex.rxjava3.core.Observable
import module.account.callback.BitmapCallback
import rx.util.SchedulerTransformers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** 关于我们：把二维码图片保存到应用的图片目录（外部存储 Pictures），结果以 toast 提示 */
class AboutUsPresenter : BitmapCallback.BitmapPresenter() {

    /** 保存图片。写文件在 io 线程进行，提示回到主线程 */
    override fun saveBitmap(bmp: Bitmap) {
        // getExternalFilesDir returns null when shared storage is unavailable. In that case, or
        // with no context, failure is reported at once and no write starts.
        val dir = getContext()?.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: run {
            getView()?.showToast("保存失败")
            return
        }
        addDisposable(
            Observable.fromCallable { writePng(bmp, dir) }
                .compose(SchedulerTransformers.ioMain())
                .subscribe({ file ->
                    getView()?.showToast("图片已保存至${file.path}")
                }, {
                    getView()?.showToast("保存失败")
                })
        )
    }

    /** 以 PNG 写入 dir，文件名带时间戳，避免覆盖已保存的图片 */
    private fun writePng(bmp: Bitmap, dir: File): File {
        if (!dir.exists() && !dir.mkdirs()) throw IOException("cannot create $dir")
        val file = File(dir, "qr_code_${System.currentTimeMillis()}.png")
        // use closes the stream even when compress fails or throws. The quality of 100 has no
        // effect on lossless PNG output.
        FileOutputStream(file).use { out ->
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("compress failed")
        }
        return file
    }
}
