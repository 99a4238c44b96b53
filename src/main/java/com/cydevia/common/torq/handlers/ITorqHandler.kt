/*
 * Lets a handler publish topics as LiveData, prepare before connecting, and handle raw messages.
 */
package com.cydevia.common.torq.handlers

import androidx.lifecycle.LiveData

import kotlinx.coroutines.CoroutineScope

interface ITorqHandler {
    val topicsLiveData: LiveData<List<String>>
    fun doPreConnectionWork(scope: CoroutineScope)
    fun handleMessage(topic: String, eventType: String?, message: String)
}
