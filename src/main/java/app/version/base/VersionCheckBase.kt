package app.version.base

import base.mvp.BasePresenter
import base.mvp.RouterHelper

/** 版本检查，页面本身即 View（无单独回调） */
abstract class VersionCheckBase : BasePresenter<RouterHelper>() {
    /** 查询新版本，有更新时弹出更新对话框 */
    abstract fun checkVersion()
}
