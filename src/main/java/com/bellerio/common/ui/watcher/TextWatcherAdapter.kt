/*
 * Subclasses override only the callbacks they need; the others stay as no-ops.
 */
package com.bellerio.common.ui.watcher

import android.text.Editable
import android.text.TextWatcher

/** TextWatcher 的空实现，按需重写 */
open class TextWatcherAdapter : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
