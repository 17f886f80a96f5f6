/*
 * Pairs a reloadable presenter, parameterised on ActionListener views, with a listener that
 * receives a single completion callback.
 */
package module.account.callback

import base.mvp.BasePresenter
import base.mvp.RouterHelper

interface ActionCallback {
    abstract  class ActionPresenter: BasePresenter<ActionListener>(){
        /**
         * 重新加载
         */
        abstract  fun reload()
    }

    interface ActionListener : RouterHelper {


        fun onDone()
    }
}
