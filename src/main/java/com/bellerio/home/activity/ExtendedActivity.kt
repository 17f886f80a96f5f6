/*
 * Shows a full-screen image pager built from the list of path strings passed in the "filePath"
 * extra. Each path gets its own ExtendedImageView, which loads through ImageLoader with a
 * placeholder and an error drawable. All the views are handed to ImagePagerAdapter. Tapping any
 * image closes the screen without a transition animation. With several paths, a loading indicator
 * is shown and the shared count tracks ready images until all are loaded, then the pager animates
 * in; with one path it animates as soon as that image is ready.
 */
package com.bellerio.home.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import lib.image.AnimationUtil
import com.bellerio.common.base.BaseActivity
import ui.album.glide.ImageLoadListener
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.utils.NetWorkUtil
import com.bellerio.home.R
import com.bellerio.home.databinding.ActivityExtendedBinding
import com.bellerio.home.ui.adapter.ImagePagerAdapter
import com.bellerio.home.widget.extended.ExtendedImageView

@Route(path = "/home/ExtendedActivity")
class ExtendedActivity : BaseActivity<ActivityExtendedBinding>() {

    override fun initView() {
        super.initView()
        statusBar.setVisible(false)
    }

    private val fileList by lazy {
        // Read once, on first access in initData; the cast throws if the extra is missing or is
        // not an ArrayList.
        intent.getSerializableExtra("filePath") as ArrayList<*>
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 turns off the exit transition animation.
        overridePendingTransition(0, 0)
    }

    override fun initData() {
        super.initData()
        val imageViewList = ArrayList<ImageView>()
        for (path in fileList) {
            val imageView = ExtendedImageView(this)
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })
            // Every element must be a String, because the cast fails for any other type.
            ImageLoader.instance.loadWithPlaceholderAndError(imageView,
                path as String,
                R.drawable.shape_scale_loading,
                R.drawable.shape_loading_normal,
                object : ImageLoadListener<Drawable>() {
                    override fun onLoadStarted() {
                        // The loading indicator is shown only when the network is available and
                        // there is more than one image to load.
                        if (NetWorkUtil.isNetworkAvailable() && fileList.size > 1) {
                            count = 0
                            this@ExtendedActivity.showLoading()
                        }
                    }

                    override fun onResourceReady(resource: Drawable?) {
                        if (fileList.size > 1) {
                            count++
                            if (count >= fileList.size) {
                                hideLoading()
                                binding.mExtendedViewpager.startAnimation(
                                    AnimationUtil.load(
                                        baseContext
                                    )
                                )
                            }
                        } else {
                            binding.mExtendedViewpager.startAnimation(
                                AnimationUtil.load(
                                    baseContext
                                )
                            )
                        }
                    }
                })
            imageViewList.add(imageView)
        }
        binding.mExtendedViewpager.adapter = ImagePagerAdapter(imageViewList)
    }

    /**
     * Shared by every image's listener; it counts ready callbacks against the size of fileList.
     */
    private var count = 0
}
