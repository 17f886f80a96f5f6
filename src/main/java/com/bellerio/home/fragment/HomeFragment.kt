/*
 * Drives the home screen: a real-name authentication banner and entries for capture, recording,
 * event notification and feedback. updateAuthStatus sets the banner from the stored auth status in
 * two cases: when the view is built, and whenever an APP_USER_INFO_UPDATE event arrives on RxBus.
 * A click on the banner picks a target page from both the auth status and the auth type. The four
 * function entries go through openFunction, which needs a stored user id and a granted permission
 * request before it navigates. If the user id is missing, it posts the same update event the
 * fragment listens for.
 */
package com.bellerio.home.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.databinding.FragmentHomeBinding
import utils.statusbar.StatusBarUtils
import lib.permission.request.PermissionCallback
import lib.permission.request.PermissionRequest
import com.bellerio.home.R
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal

@SuppressLint("CheckResult")
class HomeFragment : BaseFragment<FragmentHomeBinding>(), View.OnClickListener {

    override fun initView() {
        super.initView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Moves the content below the status bar by exactly its height.
            binding.root.setPadding(0, StatusBarUtils.statusBarHeight, 0, 0)
        }
        updateAuthStatus()
    }

    /**
     * 更新用户认证状态
     */
    @SuppressLint("SetTextI18n")
    private fun updateAuthStatus() {
        // A null status leaves the banner as it is, and so does any value other than "1" to "4".
        AccountHelper.getAuthStatus()?.apply {
            when(this){
                //1-待认证 2-认证中 3-已认证 4-认证失败
                "1" -> {
                    binding.llAuthentication.visibility = View.VISIBLE
                    binding.tvStatusContent.text = "请您完成实名认证后再使用功能!"
                }
                "2" -> {
                    binding.llAuthentication.visibility = View.VISIBLE
                    binding.tvStatusContent.text = "实名认证已提交，审核将在1-3个工作日内完成"
                }
                "3" -> {
                    binding.llAuthentication.visibility = View.GONE
                }
                "4" -> {
                    binding.llAuthentication.visibility = View.VISIBLE
                    binding.tvStatusContent.text = "实名认证失败，去重新认证"
                }
            }
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_authentication -> {
                val authType = AccountHelper.getAuthType()
                val status = AccountHelper.getAuthStatus()
                // Not yet submitted or failed: go to a submission page. Auth type "1" opens the
                // person page, "0" opens the identify page, and any other value, null included,
                // opens the company page.
                if(status == "1" || status == "4"){
                    //个人认证
                    if(authType == "1"){
                        navigate("/account/PersonSubmitActivity")
                    }else if(authType == "0"){
                        navigate("/account/IdentifyActivity")
                    }else{
                        //企业认证
                        navigate("/account/CompanySubmitActivity")
                    }
                }else if(status == "2"){
                    //认证中
                    if (authType == "1") {
                        navigate("/account/PersonActivity")
                    } else {
                        navigate("/account/CompanyActivity")
                    }
                }
            }
            R.id.tv_shot -> {
                openFunction(0)
            }
            R.id.tv_video_tape -> {
                openFunction(1)
            }
            R.id.tv_record -> {
                openFunction(2)
            }
            R.id.tv_screen -> {
                openFunction(3)
            }
            R.id.tv_feedback -> {//意见反馈
                navigate("/home/FeedBackActivity")
            }
        }
    }

    /**
     * 获取权限后打开对应功能页面
     * 0->拍照
     * 1->录像
     * 2->录音
     * 3->事件通知（积分需大于0）
     */
    private fun openFunction(pageType: Int) {
        //用户信息为空时提示并通知刷新用户信息
        if (TextUtils.isEmpty(AccountHelper.getUserId())) {
            showToast("正在加载,请稍后再试...")
            // This fragment's own subscriber in initListener receives this event and refreshes the
            // banner.
            RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_USER_INFO_UPDATE"))
            return
        }
        PermissionRequest.newInstance(weakContext.get()).setOnPermissionCallBack(object : PermissionCallback {
            override fun onPermissionResult(isSuc: Boolean) {
                // A denied request does nothing, with no toast.
                if (isSuc) {
                    when (pageType) {
                        0 ->
                            this@HomeFragment.navigate("/home/ShotActivity")
                        1 ->
                            this@HomeFragment.navigate("/home/VideoTapeActivity")
                        2 ->
                            this@HomeFragment.navigate("/home/RecordActivity")
                        3 -> {
                            // The balance string is parsed exactly, so "0.00" gives 0.0, fails the
                            // check and shows the toast, while "0.01" passes and opens the page.
                            val balance = BigDecimal(AccountHelper.getBalance())
                            if(balance.toDouble() > 0){
                                this@HomeFragment.navigate("/home/EventNotificationActivity")
                            }else{
                                showToast("账户积分不足")
                            }

                        }
                    }
                }
            }
        }).requestAllGroups()
    }



    @SuppressLint("CheckResult")
    override fun initListener() {
        super.initListener()
        // Every RxEvent reaches this subscriber, but only the user info update action is acted on.
        // The subscription is handed to addDisposable.
        addDisposable(RxBus.getInstance().toObservable(RxEvent::class.java).subscribe(Consumer { event ->
            when (event.action) {
                "com.bellerio.wzevidence.APP_USER_INFO_UPDATE" -> {
                    updateAuthStatus()
                }
            }

        }))
        // Sends clicks from all six views to onClick, which tells them apart by view id.
        setClickListeners(this, binding.llAuthentication,binding.tvShot, binding.tvVideoTape,binding.tvRecord,binding.tvScreen,binding.tvFeedback)
    }
}
