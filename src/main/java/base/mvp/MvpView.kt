package base.mvp

/**
 * A view a [BasePresenter] is bound to. It declares nothing itself; [RouterHelper] and the view
 * contracts add the members presenters call.
 */
interface MvpView
