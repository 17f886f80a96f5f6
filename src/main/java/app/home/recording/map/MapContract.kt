/*
 * Declares the map screen's contract: a view that is handed a MapModel to display, and a presenter
 * bound to that view which must implement loadData.
 */
package app.home.recording.map

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.map.model.MapModel

interface MapContract {

    interface MapView : RouterHelper {
        /**
         * 显示定位信息
         */
        fun showLocation(model: MapModel)
    }

    abstract class Presenter : BasePresenter<MapView>() {
        /**
         * 请求数据
         */
        abstract fun loadData()
    }
}
