package app.modules.home.presenter.contract

import base.mvp.BasePresenter
import base.mvp.RouterHelper

/**
 * 意见反馈页的 Presenter 与 View
 */
interface FeedbackContract {

    interface FeedBackView : RouterHelper {
        /**
         * 反馈已提交成功
         */
        fun onSubmitSuccess()
    }

    abstract class Presenter : BasePresenter<FeedBackView>() {
        /**
         * 提交反馈意见
         */
        abstract fun submitFeedback(type: String, content: String)
    }
}
