package com.cydevia.common.ecs.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Data Access Object for ECS event batches.
 * 
 * Provides database operations for storing and retrieving event batches
 * in the event queue.
 */
@Dao
interface EcsEventBatchDao {
    
    /**
     * Inserts a new batch and returns the generated ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(batch: EcsEventBatchEntity): Long
    
    /**
     * Inserts multiple batches and returns their IDs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(batches: List<EcsEventBatchEntity>): List<Long>
    
    /**
     * Returns the next pending batch to process (lowest attempt count, then oldest).
     * Returns null if no batches are available.
     */
    @Query("""
        SELECT * FROM ecs_event_batches 
        ORDER BY send_attempt_count ASC, created_at ASC 
        LIMIT 1
    """)
    /**
     * Rows are never filtered by attempt count, so every row stays pending until it is deleted.
     * Sorting by attempts first moves a batch that keeps failing behind newer ones, so one bad
     * batch cannot block the queue. Null means the table is empty.
     */
    suspend fun getNextPendingBatch(): EcsEventBatchEntity?
    
    /**
     * Returns all pending batches.
     */
    @Query("SELECT * FROM ecs_event_batches ORDER BY created_at ASC")
    suspend fun getAllBatches(): List<EcsEventBatchEntity>
    
    /**
     * Returns the send attempt count for a specific batch.
     */
    @Query("SELECT send_attempt_count FROM ecs_event_batches WHERE id = :id")
    suspend fun getSendAttemptCount(id: Long): Int?
    
    /**
     * Deletes a batch by ID.
     * Returns the number of rows deleted (0 or 1).
     */
    @Query("DELETE FROM ecs_event_batches WHERE id = :id")
    suspend fun deleteBatch(id: Long): Int
    
    /**
     * Increments the send attempt count for a batch.
     */
    @Query("UPDATE ecs_event_batches SET send_attempt_count = send_attempt_count + 1 WHERE id = :id")
    suspend fun incrementSendAttemptCount(id: Long)
    
    /**
     * Deletes all batches.
     */
    @Query("DELETE FROM ecs_event_batches")
    suspend fun deleteAll(): Int
}
