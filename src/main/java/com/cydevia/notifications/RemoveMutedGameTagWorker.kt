/*
 * Deprecated worker that removes the mute game tag for a single event id passed in its input data.
 * It returns success after the removal, or failure when no id is supplied.
 */
package com.cydevia.notifications

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics

/**
 * @deprecated Use RemoveExpiredMutedGameTagsWorker for batch mute game tag removal
 */
@Deprecated(message = "Use RemoveExpiredMutedGameTagsWorker for batch mute game tag removal")
class RemoveMutedGameTagWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        // The id is read under EVENT_ID, which is declared in
        // RemoveMutedGameTagsOnUpgradeWorkerKt.
        inputData.getString(EVENT_ID)?.let { eventId ->
            Diagnostics.d(MUTE_WORKER_TAG, "work triggered to remove mute game tag for eventId: $eventId")

            AlertsManager.removeMuteGameTagsForEvents(listOf(eventId))

            // This return leaves doWork from inside the inline let, so the elvis branch runs only
            // when getString returns null.
            return ListenableWorker.Result.success()

        } ?: return ListenableWorker.Result.failure()
    }
}
