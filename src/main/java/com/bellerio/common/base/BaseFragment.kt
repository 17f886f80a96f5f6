/*
 * Gives fragments the same reflective binding, presenter and Rx bookkeeping as BaseActivity, plus
 * a one-time lazyLoad hook. The view is created in onCreateView from the binding's three-argument
 * inflate, and the init hooks run in onViewCreated. lazyLoad fires from whichever of onResume,
 * onHiddenChanged or setUserVisibleHint first finds the fragment resumed and shown. The lazyLoaded
 * flag limits it to one call.
 */
package com.bellerio.common.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.widget.dialog.LoadingDialog
import io.reactivex.rxjava3.disposables.Disposable
import rx.util.RxManager
import java.lang.ref.WeakReference

/** Fragment 基类：由类型参数 [VB] 生成 [binding] 作为视图，随后依次调用 [initView]、[initData]、[initListener] */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), RouterHelper {

    /**
     * Reassigned on each onCreateView, so after the view is recreated it points at the new views.
     */
    lateinit var binding: VB

    /** 所依附的 Context，弱引用持有，在 onAttach 时设置 */
    lateinit var weakContext: WeakReference<Context>
        private set

    /**
     * Never reset, so a view rebuilt on a back-stack return does not run lazyLoad again.
     */
    private var lazyLoaded = false
    private val presenters = ArrayList<BasePresenter<*>>()
    private val rxManager = RxManager()
    private var loadingDialog: LoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        weakContext = WeakReference(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes container so the root's layout params resolve, with attach false because the
        // fragment manager adds the root itself. This needs the @JvmStatic three-argument inflate
        // taking a primitive boolean.
        @Suppress("UNCHECKED_CAST")
        binding = bindingClassOf(javaClass)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    /** 第一次显示给用户时调用一次 */
    open fun lazyLoad() {}

    override fun onResume() {
        super.onResume()
        checkLazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // This fragment and its direct children get another chance at their first load; deeper
            // descendants are reached only through their own callbacks.
            checkLazyLoad()
            // Pages nested in this fragment become visible with it.
            childFragmentManager.fragments.filterIsInstance<BaseFragment<*>>()
                .forEach { it.checkLazyLoad() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(isVisibleToUser)
        // A page whose hint turns true gets its first load here. If it is not resumed yet,
        // isResumed makes it wait for onResume.
        if (isVisibleToUser) checkLazyLoad()
    }

    /** Runs [lazyLoad] once, when resumed and shown (no hidden parent, not an off-screen page) */
    private fun checkLazyLoad() {
        // For example, a fragment resumed while its hint is false loads nothing until the hint
        // turns true.
        if (!lazyLoaded && isResumed && isShownToUser()) {
            lazyLoaded = true
            lazyLoad()
        }
    }

    @Suppress("DEPRECATION")
    private fun isShownToUser(): Boolean {
        var fragment: Fragment? = this
        while (fragment != null) {
            // A hidden or not-visible ancestor makes this fragment count as not shown, so a page
            // inside a hidden tab waits until the tab is shown.
            if (fragment.isHidden || !fragment.userVisibleHint) return false
            fragment = fragment.parentFragment
        }
        return true
    }

    /** Creates a presenter bound to this fragment as its view */
    fun <P : BasePresenter<*>> createPresenter(cls: Class<P>): P {
        val presenter = cls.getDeclaredConstructor().newInstance()
        // activity and context are null before attach. This fragment is passed as the view.
        presenter.bind(activity, context, this)
        presenters.add(presenter)
        return presenter
    }

    fun hideView(view: View) { view.visibility = View.GONE }

    fun showView(view: View) { view.visibility = View.VISIBLE }

    fun setClickListeners(listener: View.OnClickListener, vararg views: View) {
        views.forEach { it.setOnClickListener(listener) }
    }

    /** Disposed in onDestroy. */
    fun addDisposable(disposable: Disposable?) { disposable?.let { rxManager.add(it) } }

    override fun showLoading() {
        // Nothing is shown while the fragment has no activity.
        val host = activity ?: return
        val dialog = loadingDialog ?: LoadingDialog(host).also { loadingDialog = it }
        if (!host.isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    override fun hideLoading() { loadingDialog?.takeIf { it.isShowing }?.dismiss() }

    /**
     * Toasts are dropped while the fragment has no context.
     */
    override fun showToast(msg: String) { context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() } }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached.
     */
    override fun navigate(path: String): Activity = RouterHelper.navigate(requireActivity(), path)

    override fun navigate(path: String, params: PageParams): Activity = RouterHelper.navigate(requireActivity(), path, params)

    override fun onDestroy() {
        hideLoading()
        presenters.forEach { it.clearReferences() }
        presenters.clear()
        rxManager.clear()
        super.onDestroy()
    }
}
