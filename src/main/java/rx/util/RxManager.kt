/*
 * Collects Rx subscriptions in one CompositeDisposable so they can all be disposed together.
 */
package rx.util

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class RxManager {

    private val compositeDisposable = CompositeDisposable()

    fun add(disposable: Disposable) {
        this.compositeDisposable.add(disposable)
    }

    fun clear() {
        // Once disposed, the composite disposes any later added subscription at once.
        if (!this.compositeDisposable.isDisposed) {
            this.compositeDisposable.dispose()
        }
    }
}
