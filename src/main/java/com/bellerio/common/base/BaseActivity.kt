/*
 * Gives every activity a reflectively built view binding, presenter ownership, Rx disposal and
 * RouterHelper UI actions. onCreate finds the binding class through bindingClassOf, calls its
 * static inflate and sets the root as content. Presenters made with createPresenter and
 * disposables passed to addDisposable are kept until onDestroy. onDestroy hides the loading
 * dialog, clears presenter references and disposes subscriptions before the platform teardown.
 * inflateBinding and bindingClassOf sit beside the class and also serve the binding classes and
 * BaseFragment.
 */
package com.bellerio.common.base

import android.app.Activity
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.widget.dialog.LoadingDialog
import io.reactivex.rxjava3.disposables.Disposable
import rx.util.RxManager
import java.lang.reflect.ParameterizedType

/** Activity 基类：由类型参数 [VB] 生成 [binding] 并设为内容，随后依次调用 [initView]、[initData]、[initListener] */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), RouterHelper {

    lateinit var binding: VB

    val statusBar: StatusBarHelper by lazy { StatusBarHelper(this) }

    /**
     * Kept so that onDestroy can clear each presenter's references.
     */
    private val presenters = ArrayList<BasePresenter<*>>()
    private val rxManager = RxManager()
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a static inflate(LayoutInflater) on the binding class, which @JvmStatic on the
        // companion provides. A binding without it fails here with NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        binding = bindingClassOf(javaClass)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        initView()
        initData()
        initListener()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    /** Creates a presenter bound to this activity as its view */
    fun <P : BasePresenter<*>> createPresenter(cls: Class<P>): P {
        // Requires an accessible no-argument constructor. This activity is passed as all three
        // bind arguments.
        val presenter = cls.getDeclaredConstructor().newInstance()
        presenter.bind(this, this, this)
        presenters.add(presenter)
        return presenter
    }

    fun hideView(view: View) { view.visibility = View.GONE }

    fun showView(view: View) { view.visibility = View.VISIBLE }

    fun setClickListeners(listener: View.OnClickListener, vararg views: View) {
        views.forEach { it.setOnClickListener(listener) }
    }

    fun addTextChangedListeners(watcher: TextWatcher, vararg editTexts: EditText) {
        editTexts.forEach { it.addTextChangedListener(watcher) }
    }

    /** The text of [editText] without leading and trailing blanks. */
    fun getInputText(editText: EditText): String = editText.text.toString().trim()

    /**
     * True when any argument is null or empty; with no arguments it returns false.
     */
    fun isAnyEmpty(vararg texts: String?): Boolean = texts.any { it.isNullOrEmpty() }

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun TextView.getTextOf(): String? = text?.toString()

    /** Disposed in onDestroy. */
    fun addDisposable(disposable: Disposable?) { disposable?.let { rxManager.add(it) } }

    fun bindLifecycle(observer: LifecycleObserver) { lifecycle.addObserver(observer) }

    override fun showLoading() {
        // Creates the dialog once and reuses it. The isFinishing check keeps a closing activity
        // from showing a new window.
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        if (!isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    override fun hideLoading() { loadingDialog?.takeIf { it.isShowing }?.dismiss() }

    override fun showToast(msg: String) { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }

    override fun navigate(path: String): Activity = RouterHelper.navigate(this, path)

    override fun navigate(path: String, params: PageParams): Activity = RouterHelper.navigate(this, path, params)

    override fun onDestroy() {
        // Runs before super.onDestroy, so the dialog is dismissed while its activity window still
        // exists. Presenters lose their references before subscriptions are disposed.
        hideLoading()
        presenters.forEach { it.clearReferences() }
        presenters.clear()
        rxManager.clear()
        super.onDestroy()
    }
}

/** Inflates [layout] for a view binding; attached to [parent] when [attach], as generated bindings do. */
fun LayoutInflater.inflateBinding(layout: Int, parent: ViewGroup?, attach: Boolean): View =
    inflate(layout, parent, false).also { if (attach) parent?.addView(it) }

/** The ViewBinding class named by the first type argument along [cls]'s superclasses, e.g. `ActivityMainBinding` for `MainActivity : BaseActivity<ActivityMainBinding>` */
internal fun bindingClassOf(cls: Class<*>): Class<*> {
    // Walks up from the concrete class, so deeper subclasses still work. For example, with X :
    // MainActivity, X's generic superclass MainActivity is not parameterized, so the loop moves to
    // MainActivity, whose generic superclass BaseActivity<ActivityMainBinding> yields
    // ActivityMainBinding.
    var current: Class<*>? = cls
    while (current != null) {
        val superclass = current.genericSuperclass
        if (superclass is ParameterizedType) {
            // Only concrete classes count. A type variable such as VB is skipped, so the search
            // continues upward.
            superclass.actualTypeArguments.forEach { argument ->
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                    return argument
                }
            }
        }
        current = current.superclass
    }
    // Reached only when no superclass names a concrete ViewBinding class.
    throw IllegalStateException("${cls.name} names no ViewBinding type argument")
}
