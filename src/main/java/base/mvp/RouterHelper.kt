/*
 * Base view interface for presenters, extending MvpView with loading, toast and page-navigation
 * calls. The companion gives activities a static ARouter navigation that they can delegate to.
 */
package base.mvp

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.bellerio.common.base.page.PageParams

/** What presenters ask of the screen they are bound to: the loading dialog, toasts and opening other pages through their ARouter paths */
interface RouterHelper : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showToast(msg: String)

    fun navigate(path: String): Activity

    /** Opens the page routed at [path] with [params] as the intent extras */
    fun navigate(path: String, params: PageParams): Activity

    companion object {

        @JvmStatic
        fun navigate(activity: Activity, path: String): Activity = navigate(activity, path, null)

        @JvmStatic
        fun navigate(activity: Activity, path: String, params: PageParams?): Activity {
            // Builds the route for path, copies the bundle from params into its extras when given,
            // and starts it from the activity. It returns that activity so implementations can
            // return it directly.
            val postcard = ARouter.getInstance().build(path)
            params?.let { postcard.with(it.bundle) }
            postcard.navigation(activity)
            return activity
        }
    }
}
