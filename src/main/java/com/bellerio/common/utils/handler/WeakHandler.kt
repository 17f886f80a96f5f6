package com.bellerio.common.utils.handler

import android.os.Handler
import android.os.Looper

/** 绑定在指定 Looper 上的 Handler，用于把回调切回该线程 */
class WeakHandler(looper: Looper) : Handler(looper)
