/*
 * Defines paged order loading: PageListPresenter takes a PageList and is parameterised on an
 * OrderListener view, which receives either a loaded page or an error.
 */
package module.account.callback

import com.bellerio.account.model.OrderModel
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.PageModel
import base.mvp.BasePresenter
import base.mvp.RouterHelper

interface OrderCallback {
    /**
     * 获取订单
     */
    abstract  class PageListPresenter: BasePresenter<OrderListener>(){
        /**
         * 获取分页
         */
        abstract  fun loadOrders(pageList: PageList)

    }

    interface OrderListener : RouterHelper {
        /**
         * The page model is nullable, so receivers handle a null result as well as an empty page.
         */
        fun onOrdersLoaded(data: PageModel<OrderModel>?)
        /**
         * The throwable and the message are both nullable.
         */
        fun onError(e:Throwable? ,msg:String?)
    }
}
