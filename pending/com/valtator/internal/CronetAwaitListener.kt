package com.valtator.internal

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation with the task's result, or with its exception
 * (a [CancellationException] when the task has none).
 */
internal class CronetAwaitListener(private val continuation: Continuation<Any?>) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            // The result is read only once isSuccessful holds, because Task.getResult throws on a
            // failed task.
            continuation.resume(task.result)
        } else {
            // A failed or cancelled task may have no exception, but resumeWithException needs one,
            // so a CancellationException is used instead.
            val exception = task.exception ?: CancellationException()
            continuation.resumeWithException(exception)
        }
    }
}
