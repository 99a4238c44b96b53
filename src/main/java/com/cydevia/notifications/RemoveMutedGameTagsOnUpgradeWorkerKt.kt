/*
 * Declares the EVENT_ID input-data key that RemoveMutedGameTagWorker reads, plus a log tag.
 */
@file:JvmName("RemoveMutedGameTagsOnUpgradeWorkerKt")

package com.cydevia.notifications

const val EVENT_ID = "eventId"
internal const val UPGRADE_WORKER_TAG: String = "RemoveMutedGameTagsOnUpgradeWorker"
