/*
 * Shows a titled page that asks LocationPresenter for a location once initData runs, then writes
 * the result into two text views.
 */
package com.bellerio.home.activity

import android.annotation.SuppressLint
import app.home.recording.LocationPresenter
import app.home.recording.map.MapContract
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityShotBinding
import com.bellerio.map.model.MapModel

/** 拍照取证：打开时定位，显示地址和经纬度 */
@SuppressLint("SetTextI18n")
@Route(path = "/home/ShotActivity")
class ShotActivity : BaseTitleActivity<ActivityShotBinding>(), MapContract.MapView {

    private val presenter by lazy { createPresenter(LocationPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("拍照取证").build()
    }

    override fun initData() {
        super.initData()
        presenter.loadData()
    }

    override fun showLocation(model: MapModel) {
        binding.tvAddress.text = model.address
        // Longitude comes first, then latitude, joined by a comma and a space, e.g. 120.1, 30.2.
        binding.tvCoordinate.text = "${model.longitude}, ${model.latitude}"
    }
}
