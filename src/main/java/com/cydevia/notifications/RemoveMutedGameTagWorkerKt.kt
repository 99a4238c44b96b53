/*
 * Holds the log tag for RemoveMutedGameTagWorker's diagnostics output.
 */
@file:JvmName("RemoveMutedGameTagWorkerKt")

package com.cydevia.notifications

internal const val MUTE_WORKER_TAG: String = "RemoveMutedGameTagWorker"
