package rx.util

import f.a.a.d.b
import f.a.a.d.d

class RxManager {

    private val compositeDisposable = b()

    fun add(disposable: d) {
        this.compositeDisposable.b(disposable)
    }

    /**
     * The guard means a repeated clear does not dispose twice.
     */
    fun clear() {
        if (!this.compositeDisposable.isDisposed) {
            this.compositeDisposable.dispose()
        }
    }
}
