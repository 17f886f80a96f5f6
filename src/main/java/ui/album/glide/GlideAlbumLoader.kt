package ui.album.glide

import android.widget.ImageView
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader
import common.R

class GlideAlbumLoader : AlbumLoader {
        override fun load(imageView: ImageView, albumFile: AlbumFile) {
            // Album files load by their path through the same drawable setup.
            load(imageView, albumFile.path)
        }

        override fun load(imageView: ImageView, url: String) {
            // The same loading drawable is passed to both calls.
            e.d.a.c.D(imageView.context)
                .s(url).x0(R.drawable.shape_loading_normal)
                .y(R.drawable.shape_loading_normal)
                .t().j1(imageView)
        }
    }
