/*
 * Sets up process-wide state that every screen relies on, when the application starts.
 */
package com.bellerio.common

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import ui.album.glide.GlideAlbumLoader
import java.util.Locale

/** Application 基类：保存实例，初始化路由 ARouter 和相册 Album（图片由 Glide 加载） */
open class BaseApplication : Application() {

    companion object {
        /** Set at the start of onCreate. */
        @JvmStatic
        var instance: BaseApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before routing and album setup, so anything those calls start can already reach
        // the application.
        instance = this
        ARouter.init(this)
        // The album takes the device locale as read once, here at startup.
        Album.initialize(
            AlbumConfig.newBuilder(this)
                .setAlbumLoader(GlideAlbumLoader())
                .setLocale(Locale.getDefault())
                .build()
        )
    }
}
