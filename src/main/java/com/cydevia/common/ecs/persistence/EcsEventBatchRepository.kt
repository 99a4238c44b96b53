package com.cydevia.common.ecs.persistence

import android.database.sqlite.SQLiteException

import com.cydevia.common.ecs.EcsEvent
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "EcsEventBatchRepository"

/**
 * Repository for persisting and retrieving ECS event batches.
 */
class EcsEventBatchRepository(private val dispatcher: CoroutineDispatcher = Dispatchers.IO, private val dao: EcsEventBatchDao? = null) {

    // Falls back to the shared database when no DAO was injected.
    internal fun getDaoInstance(): EcsEventBatchDao {
        // This runs on every call inside the dispatcher, so the shared database is opened off the
        // caller's thread.
        return dao ?: SportsDatabase.getDatabase().ecsEventBatchDao()
    }

    /**
     * Saves a batch of events to the database.
     */
    suspend fun saveBatch(events: List<EcsEvent>): Long = withContext(dispatcher) {
        // An empty list never reaches the database and returns the same -1 as a failed insert, so
        // callers can't tell the two apart.
        if (events.isEmpty()) return@withContext FAILURE_SAVING_BATCH
        
        // Only SQLiteException is caught. Any other exception, including one from building the
        // entity, reaches the caller.
        return@withContext try {
            val entity = EcsEventBatchEntity.fromEvents(events)
            getDaoInstance().insert(entity)
        } catch (e: SQLiteException) {
            Diagnostics.w(TAG) { "Failed to save event batch: ${e.message}" }
            FAILURE_SAVING_BATCH
        }
    }

    /**
     * Retrieves the next pending batch.
     */
    suspend fun getNextPendingBatch(): EcsEventBatchEntity? = withContext(dispatcher) {
        // A null result means either that no batch is pending or that the read failed.
        return@withContext try {
            getDaoInstance().getNextPendingBatch()
        } catch (e: SQLiteException) {
            Diagnostics.w(TAG) { "Failed to get pending batch: ${e.message}" }
            null
        }
    }

    /**
     * Increments the send attempt count for a batch.
     */
    suspend fun incrementSendAttemptCount(batchId: Long) {
        withContext(dispatcher) {
            // A failed increment is only logged. The caller gets no signal, and the stored count
            // stays unchanged.
            try {
                getDaoInstance().incrementSendAttemptCount(batchId)
            } catch (e: SQLiteException) {
                Diagnostics.w(TAG) { "Failed to increment send attempt count: ${e.message}" }
            }
        }
    }

    /**
     * Deletes a batch by ID.
     */
    suspend fun deleteBatch(batchId: Long): Int = withContext(dispatcher) {
        return@withContext try {
            getDaoInstance().deleteBatch(batchId)
        } catch (e: SQLiteException) {
            Diagnostics.w(TAG) { "Failed to delete batch: ${e.message}" }
            // A failed delete returns 0, the same value as deleting no rows.
            NON_BATCH_DELETED
        }
    }

    /**
     * Gets the age of a batch in hours.
     */
    fun getBatchAgeInHours(batch: EcsEventBatchEntity): Int {
        // Integer division truncates toward zero, so 5,399,999 ms of age gives 1 hour, not 1.5. If
        // the clock is earlier than createdAt, the result is negative.
        return ((System.currentTimeMillis() - batch.createdAt) / 3600000L).toInt()
    }

    /**
     * Gets all batches in the database.
     */
    suspend fun getAllBatches(): List<EcsEventBatchEntity> = withContext(dispatcher) {
        return@withContext try {
            getDaoInstance().getAllBatches()
        } catch (e: SQLiteException) {
            Diagnostics.w(TAG) { "Failed to get all batches: ${e.message}" }
            emptyList()
        }
    }

    /**
     * Deletes all batches in the database.
     */
    suspend fun deleteAll(): Int = withContext(dispatcher) {
        return@withContext try {
            getDaoInstance().deleteAll()
        } catch (e: SQLiteException) {
            Diagnostics.w(TAG) { "Failed to delete all batches: ${e.message}" }
            NON_BATCH_DELETED
        }
    }

    companion object {
        private const val NON_BATCH_DELETED = 0
        private const val FAILURE_SAVING_BATCH = -1L
    }
}
