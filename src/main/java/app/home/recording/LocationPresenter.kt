/*
 * Requests a location fix through LocationUtil and passes the resulting MapModel to the view, if
 * one is still attached.
 */
package app.home.recording

import app.home.recording.map.MapContract
import com.bellerio.map.model.MapModel
import com.bellerio.map.utils.LocationUtil

/**
 * 定位工具 Presenter
 */
class LocationPresenter : MapContract.Presenter() {
    override fun loadData() {
        LocationUtil.instance.requestLocation(object : LocationUtil.LocationCallback {
            override fun onLocated(model: MapModel) {
                view?.showLocation(model)
            }
        })
    }
}
