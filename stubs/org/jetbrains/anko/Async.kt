// Stand-in for Anko's async helpers (org.jetbrains.anko), which no registry serves: just what the app calls.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor = Executors.newCachedThreadPool()

/** Runs the task on a background thread; a task that throws just ends, its error kept in the Future. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> { context.task() }
}

/** Hands f to the main thread with the receiver, unless it is gone. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    // Always posts, even from the main thread, unlike Anko, which runs f at once there.
    Handler(Looper.getMainLooper()).post { f(ref) }
    return true
}
