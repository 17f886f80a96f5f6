package rx.util

import f.a.a.c.w

object SchedulerTransformers {

    // Subscribes on the io scheduler and observes on the main thread
    fun <T> ioMain(): w<T, T> {
        // A new transformer is built on each call, so each use site gets its own type.
        return w { upstream -> upstream.G6(f.a.a.n.b.e()).z4(f.a.a.a.e.b.d()) }
    }
}
