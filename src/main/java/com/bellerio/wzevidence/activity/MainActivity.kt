/*
 * Hosts four tab fragments in one container, switched from the bottom navigation bar and from bus
 * events. showTab builds one transaction in which addFragment creates or reuses each fragment by
 * tag, then hides them all and shows the chosen one. A shared handler runs the delayed steps: the
 * opening tab sequence, which ends by hiding the cover, and the exit-flag reset. onDestroy clears
 * that handler.
 */
package com.bellerio.wzevidence.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import base.mvp.RouterHelper
import com.bellerio.common.utils.handler.WeakHandler
import lib.permission.request.PermissionRequest
import app.modules.evidence.uploader.EvidenceUploader
import app.version.VersionCheckPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bellerio.account.fragment.AccountFragment
import com.bellerio.apply.fragment.ApplyFragment
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.evidence.fragment.EvidenceFragment
import com.bellerio.home.fragment.HomeFragment
import com.bellerio.wzevidence.R
import com.bellerio.wzevidence.databinding.ActivityMainBinding
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.reactivex.rxjava3.functions.Consumer

@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * True for 2000 ms after a first BACK press; while it is set, another BACK finishes the
     * activity.
     */
    private var exitPending = false
    private val presenter by lazy {
        createPresenter(VersionCheckPresenter::class.java)
    }
    /**
     * Tag index equals tab number: 0 home, 1 evidence, 2 apply, 3 account, matching the order of
     * the addFragment calls in showTab.
     */
    private val mainTag = arrayOf("WZ_Fragment", "WZ_Fragment2", "WZ_Fragment3", "WZ_Fragment4")
    /**
     * Filled in the order addFragment runs, so showTab reads mainList[type] as the fragment for
     * that tab.
     */
    private val mainList = ArrayList<Fragment>()

    /**
     * Adds a fragment only when fm.findFragmentByTag(tag) is null. If newInstance fails, nothing is added to
     * mainList. A fragment that the manager restored after a recreation takes its place in mainList.
     */
    private fun addFragment(fm: FragmentManager, ft: FragmentTransaction, tag: String, cls: Class<*>) {
        // Also non-null on later showTab calls once the first transaction has been committed, so
        // each tab keeps a single instance.
        val restored = fm.findFragmentByTag(tag)
        if (restored == null) {
            try {
                val instance = cls.newInstance() as Fragment
                ft.add(R.id.fl_content, instance, tag)
                mainList.add(instance)
            } catch (ignored: Exception) {
            }
        } else if (restored !in mainList) {
            mainList.add(restored)
        }
    }

    object SelectAllTask : Runnable {
        override fun run() {
            RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_EVIDENCE_SELECT_ALL"))
        }
    }

    private fun showTab(type: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        addFragment(fm, ft, mainTag[0], HomeFragment::class.java)
        addFragment(fm, ft, mainTag[1], EvidenceFragment::class.java)
        addFragment(fm, ft, mainTag[2], ApplyFragment::class.java)
        addFragment(fm, ft, mainTag[3], AccountFragment::class.java)
        statusBar.setDarkFont(type == 1)
        // Every fragment goes through ft.hide before ft.show is applied to the selected one, and ft.commit
        // runs last.
        for (fragment in mainList) {
            ft.hide(fragment)
        }
        ft.show(mainList[type])
        if (1 == type) {
            // Posting moves the SELECT_ALL broadcast to a later main-loop turn instead of sending
            // it inside showTab.
            WeakHandler(Looper.getMainLooper()).post(SelectAllTask)
        }
        ft.commit()
    }

    override fun initView() {
        super.initView()
        // Both storage permissions must already be granted to reach the user-type branch;
        // otherwise a request is made and home is shown with the cover hidden at once.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // User type "3" opens the evidence tab first, then returns to home behind the cover
            if ("3" == AccountHelper.getUserType()) {
                // The cover stays visible over this switch: at 500 ms home is shown, and the
                // message sent then reaches the handler about 500 ms later, so the cover is hidden
                // near 1000 ms.
                showTab(1)
                // Posted to the main thread's handler, which drops it if the page is destroyed first.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        // This Runnable already runs on the main thread, so runOnUiThread executes
                        // the body immediately.
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                showTab(0)
                                handler.sendEmptyMessageDelayed(0, 500)
                            }
                        })
                    }
                }, 500)
            } else {
                showTab(0)
                hideView(binding.vCover)
            }
        } else {
            PermissionRequest.newInstance(this).requestAllGroups()
            showTab(0)
            hideView(binding.vCover)
        }
    }

    override fun initData() {
        super.initData()
        presenter.checkVersion()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending delayed task and message, including the tab sequence, the cover
        // message and the exit-flag reset.
        handler.removeCallbacksAndMessages(null)
        EvidenceUploader.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second BACK within 2000 ms finishes the activity. The handler clears the flag on
            // the main thread.
            if (exitPending) {
                finish()
            } else {
                exitPending = true
                showToast("再按一次退出程序")
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        exitPending = false
                    }
                }, 2000)
            }
        }
        return false
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reached only when saved state is restored; the route "/app/StartActivity" goes through
        // RouterHelper, and finish is called on what navigate returns.
        RouterHelper.navigate(this, "/app/StartActivity").finish()
    }

    override fun initListener() {
        super.initListener()
        // Receives every RxEvent, including the SELECT_ALL action that showTab posts; the when
        // ignores that action, so handling APP_EVIDENCE_SELECT does not feed back into itself.
        addDisposable(RxBus.getInstance().toObservable(RxEvent::class.java).subscribe(object : Consumer<RxEvent> {
            override fun accept(rxEvent: RxEvent) {
                when (rxEvent.action) {
                    "com.bellerio.wzevidence.APP_EVIDENCE_SELECT" -> {
                        showTab(1)
                        // Setting the selected item also fires the navigation listener, which
                        // calls showTab(1) again; the existing tags mean that second pass adds
                        // nothing new.
                        binding.bnvMenu.selectedItemId =
                            binding.bnvMenu.menu.getItem(1).itemId
                    }
                }
            }
        }))
        binding.bnvMenu.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            // Returning true marks the item as selected; returning false for unknown ids leaves
            // the selection unchanged.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.navigation_home -> {
                        showTab(0)
                        true
                    }
                    R.id.navigation_evidence -> {
                        showTab(1)
                        true
                    }
                    R.id.navigation_apply -> {
                        showTab(2)
                        true
                    }
                    R.id.navigation_account -> {
                        showTab(3)
                        true
                    }

                    else -> false
                }
            }

        })
    }

    // Hides the cover view once the initial tab switch is done
    private val handler: Handler = Handler(Handler.Callback {
        binding.vCover.visibility = View.GONE
        // Every message hides the cover, whatever its what value; returning false lets
        // Handler.handleMessage run afterwards.
        false
    })

}
