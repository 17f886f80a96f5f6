/*
 * Loads one page of orders for a paged list and passes either the result or the failure straight
 * to the view.
 */
package app.account

import com.bellerio.account.model.OrderModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageList
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.PageModel
import common.http.callback.ApiCallback
import module.account.callback.OrderCallback
import rx.util.SchedulerTransformers

/**
 * 订单列表 Presenter 实现类
 */
class OrderListPresenter : OrderCallback.PageListPresenter() {

    /** 加载订单列表数据 */
    override fun loadOrders(pageList: PageList) {
        // The page number comes from the PageList the caller passes in, and type is always sent as
        // "0". Unlike the other presenters, this one shows no loading indicator, and failures go
        // to the view's onError instead of PageHandler.
        addDisposable(
            AccountSubscribe.queryOrders(HttpParams()
                .append("page", pageList.page.toString())
                .append("type", "0")
                .map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<PageModel<OrderModel>>() {
                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        getView()?.onError(throwable, message)
                    }

                    override fun onSuccess(model: PageModel<OrderModel>?) {
                        super.onSuccess(model)
                        getView()?.onOrdersLoaded(model)
                    }
                }))
    }
}
