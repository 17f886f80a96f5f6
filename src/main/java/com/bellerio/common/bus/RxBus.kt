/*
 * A process-wide event bus: post pushes an event into one shared subject, and toObservable hands
 * out a stream filtered to one class.
 */
package com.bellerio.common.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/** 事件总线：post 的事件发给当时已订阅该类型的观察者（不保留历史事件） */
class RxBus private constructor() {

    /**
     * Serialized, so posts from several threads reach subscribers one at a time.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) { bus.onNext(event) }

    /**
     * ofType keeps events that are instances of eventType, subclasses included, and casts them.
     */
    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        private val singleton by lazy { RxBus() }

        @JvmStatic
        fun getInstance(): RxBus = singleton
    }
}
