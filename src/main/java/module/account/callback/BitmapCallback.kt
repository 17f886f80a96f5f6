package module.account.callback

import android.graphics.Bitmap
import base.mvp.BasePresenter
import base.mvp.RouterHelper

interface BitmapCallback {
    /**
     * The view type is a plain RouterHelper with no listener, so saveBitmap is the only result
     * hook.
     */
    abstract  class BitmapPresenter: BasePresenter<RouterHelper>(){

        /**
         * 保存图片
         */
        abstract  fun saveBitmap(bmp: Bitmap)

    }
}
