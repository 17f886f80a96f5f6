package base.mvp

import android.app.Activity
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import rx.util.RxManager
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

abstract class BasePresenter<T : MvpView> {

    /**
     * Weak references let the activity and context be collected even while this presenter still
     * exists.
     */
    private var weakActivity: WeakReference<Activity?>? = null
    private var weakContext: WeakReference<Context?>? = null
    /**
     * Soft rather than weak, so the view stays reachable until memory runs low.
     */
    private var softView: SoftReference<MvpView?>? = null

    //统一管理订阅关系处理
    private var rxManager = RxManager()

    /** The bound view, read as a property by the presenters; the same as [getView]. */
    @get:JvmName("viewProperty")
    val view: T? get() = getView()

    /** The bound activity, read as a property by the presenters; the same as [getActivity]. */
    @get:JvmName("activityProperty")
    val activity: Activity? get() = getActivity()

    /** The bound context, read as a property by the presenters; the same as [getContext]. */
    @get:JvmName("contextProperty")
    val context: Context? get() = getContext()


    fun addDisposable(disposable: Disposable?) {
        disposable?.also {
            rxManager.add(disposable)
        }
    }

    /**
     * Also disposes every tracked subscription, so call it when the view goes away.
     */
    fun clearReferences() {
        this.weakActivity?.clear()
        this.weakContext?.clear()
        this.softView?.clear()
        this.rxManager.clear()
    }

    fun getActivity(): Activity? {
        return this.weakActivity?.get()
    }

    fun getContext(): Context? {
        return this.weakContext?.get()
    }

    /**
     * Null before bind, after clearReferences, or once the view is collected.
     */
    fun getView(): T? {
        return this.softView?.get() as? T
    }

    fun bind(activity: Activity?, context: Context?, view: MvpView?) {
        this.weakActivity = WeakReference(activity)
        this.weakContext = WeakReference(context)
        this.softView = SoftReference(view)
    }
}
