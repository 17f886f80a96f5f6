package base.mvp

/** A view a [BasePresenter] is bound to */
interface MvpView
