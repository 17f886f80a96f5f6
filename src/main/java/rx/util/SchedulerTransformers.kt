package rx.util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

object SchedulerTransformers {

    // Subscribes on the io scheduler and observes on the main thread
    fun <T : Any> ioMain(): ObservableTransformer<T, T> {
        // A new transformer is built on each call, so each use site gets its own type.
        return ObservableTransformer { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
    }
}
