/*
 * Keeps one shared error list for a group of SDK operations while passing each operation's outcome
 * to its own callback. Each handle method records a failure's Error in errors and hands the
 * callback a failure whose payload is just Unit, so the error detail survives only in the list.
 */
package com.lorvemex.android.sdk

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class AggregateCallbacks(
    val unitCallback: (Result<Unit, Unit>) -> Unit,
    val responseHolderCallback: (Result<ResponseHolder, Unit>) -> Unit,
    val completionCallback: (Result<Unit, Unit>) -> Unit,
    val identifierCallback: (Result<Identifier, Unit>) -> Unit,
    val voidCallback: (Result<Unit, Unit>) -> Unit,
    val urlBuilderCallback: (Result<UrlBuilder, Unit>) -> Unit,
    val doneCallback: (Result<Unit, Unit>) -> Unit,
    val scheduledCallback: (Result<ScheduledFuture<*>, Unit>) -> Unit,
    val errorsCallback: (Result<Unit, List<Error>>) -> Unit) {

    var pendingCount = 0
    val errors = arrayListOf<Error>()
    var finished = false
    /**
     * Guards errors; each handler holds it only while appending.
     */
    val lock = ReentrantLock()

    // Errors are collected under the lock; the callback runs after the lock is released.
    internal fun handleResponseHolderResult(result: Result<ResponseHolder, Error>) {
        val newResult = lock.withLock {
            // On failure the lambda records the error and returns Unit as the new failure value,
            // so Failure(e) reaches the callback as Failure(Unit) while e stays in errors.
            result.mapFailure { error ->
                errors.add(error)
                return@mapFailure Unit
            }
        }
        responseHolderCallback(newResult)
    }

    internal fun handleUrlBuilderResult(result: Result<UrlBuilder, Error>) {
        val newResult = lock.withLock {
            result.mapFailure { error ->
                errors.add(error)
                return@mapFailure Unit
            }
        }
        urlBuilderCallback(newResult)
    }

    internal fun handleUnitResult(result: Result<Unit, Error>) {
        val newResult = lock.withLock {
            result.mapFailure { error ->
                errors.add(error)
                Unit
            }
        }
        unitCallback(newResult)
    }
}
