/*
 * Shows the stored user name and point balance, and opens four screens by route path. Both values
 * are read from AccountHelper's stored data. initView fills them at once from what is already
 * stored, initData asks the presenter to reload, and onDone, the ActionCallback.ActionListener
 * hook, repaints from the store. An RxBus event can ask for another reload, and its subscription
 * is disposed with the fragment.
 */
package com.bellerio.account.fragment

import android.annotation.SuppressLint
import android.view.View
import app.account.UserInfoPresenter
import com.bellerio.account.databinding.FragmentAccountBinding
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.wzevidence.R
import io.reactivex.rxjava3.functions.Consumer
import module.account.callback.ActionCallback

/** 我的（首页第 4 个标签）：用户名与积分，以及我的信息、订单、资费、关于我们入口 */
@SuppressLint("SetTextI18n")
class AccountFragment : BaseFragment<FragmentAccountBinding>(), View.OnClickListener,
    ActionCallback.ActionListener {

    /**
     * Lazy, so the presenter is created and bound on first use, in initData, when this fragment is
     * already attached.
     */
    private val presenter by lazy { createPresenter(UserInfoPresenter::class.java) }

    override fun initView() {
        super.initView()
        onDone()
    }

    /** Loads the user info as the main screen starts, for every tab */
    override fun initData() {
        super.initData()
        presenter.reload()
    }

    /** 用户信息已刷新（成功或失败），显示保存的用户名和积分 */
    override fun onDone() {
        val userInfo = AccountHelper.getUserInfo()
        // Falls back to the mobile number when userName is null, and to an empty string when no
        // user is stored.
        binding.tvName.text = userInfo?.userName ?: userInfo?.mobile ?: ""
        binding.tvPoints.text = "剩余积分：${AccountHelper.getBalance()}"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Auth type "1" is the personal certification, as on the home banner.
            R.id.tv_info -> navigate(
                if ("1" == AccountHelper.getAuthType()) "/account/PersonActivity" else "/account/CompanyActivity"
            )
            R.id.tv_order -> navigate("/account/OrderActivity")
            R.id.tv_money -> navigate("/account/MoneyActivity")
            R.id.tv_about -> navigate("/account/AboutUsActivity")
        }
    }

    override fun initListener() {
        super.initListener()
        // Only events asking for a reload (booleanExtra true) reload
        addDisposable(RxBus.getInstance().toObservable(RxEvent::class.java).subscribe(Consumer<RxEvent> {
            if ("com.bellerio.wzevidence.APP_USER_INFO_UPDATE" == it.action && it.booleanExtra) {
                // No observeOn is set, so this handler runs on whatever thread posts the event.
                // runOnUiThread moves the reload to the main thread, and a null activity (a
                // detached fragment) skips the reload.
                activity?.runOnUiThread { presenter.reload() }
            }
        }))
        setClickListeners(this, binding.tvInfo, binding.tvOrder, binding.tvMoney, binding.tvAbout)
    }
}
