/*
 * Feedback page contract: the presenter submits a type and content, and the view is told only of
 * success.
 */
package app.modules.home.presenter.contract

import base.mvp.BasePresenter
import base.mvp.RouterHelper

/** 意见反馈页的 Presenter 与 View */
interface FeedbackContract {

    interface FeedBackView : RouterHelper {
        fun onSubmitSuccess()
    }

    abstract class Presenter : BasePresenter<FeedBackView>() {
        abstract fun submitFeedback(type: String, content: String)
    }
}
