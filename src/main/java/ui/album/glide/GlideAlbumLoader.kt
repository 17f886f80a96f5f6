/*
 * Lets the album picker load its images through Glide. A file entry is loaded by its path, and
 * each image shows the same loading shape while pending and on error, with no animation.
 */
package ui.album.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader
import com.bellerio.common.R

class GlideAlbumLoader : AlbumLoader {
        override fun load(imageView: ImageView, albumFile: AlbumFile) {
            load(imageView, albumFile.path)
        }

        override fun load(imageView: ImageView, url: String) {
            Glide.with(imageView.context)
                .load(url).placeholder(R.drawable.shape_loading_normal)
                .error(R.drawable.shape_loading_normal)
                .dontAnimate().into(imageView)
        }
    }
