/*
 * Constants for the expired-tag cleanup: its log tag, the WorkManager tag it cancels, a day count,
 * and periodic task names.
 */
@file:JvmName("RemoveExpiredMutedGameTagsWorkerKt")

package com.cydevia.notifications

const val DAYS_BEFORE_CLEAN_UP: Long = 14
internal const val EXPIRED_WORKER_TAG: String = "RemoveExpiredMutedGameTagsWorker"

const val MUTE_GAME_WORK_CLEAN_UP_TAG = "muteGameWorkCleanUpTag"

const val MUTE_GAME_PERIODIC_CLEAN_UP_TASK = "muteGamePeriodicCleanUpTask"

const val DEBUG_MUTE_GAME_PERIODIC_CLEAN_UP_TASK = "debugMuteGamePeriodicCleanUpTask"
