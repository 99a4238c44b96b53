package com.cydevia.common.ecs.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cydevia.common.ecs.EcsEvent
import com.cydevia.common.ecs.EcsTokenManager
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * Room entity representing a batch of ECS events stored in the database queue.
 * 
 * Events are stored as JSON. Each batch contains multiple events.
 */
@Entity(tableName = "ecs_event_batches")
data class EcsEventBatchEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    
    /**
     * JSON array of serialized [EcsEvent] objects.
     */
    @ColumnInfo(name = "events_json")
    val eventsJson: String,
    
    /**
     * Timestamp when this batch was created (milliseconds since epoch).
     * Defaults to current time when entity is created.
     */
    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis(),
    
    /**
     * Idempotency token for server-side deduplication.
     */
    @ColumnInfo(name = "idempotency_token")
    val idempotencyToken: String,
    
    /**
     * Number of times this batch has been sent to the API.
     * Batches with fewer attempts are picked first.
     */
    @ColumnInfo(name = "send_attempt_count")
    val sendAttemptCount: Int = 0
) {
    companion object {
        private const val TAG = "EcsEventBatchEntity"
        
        /**
         * Creates an [EcsEventBatchEntity] from a list of events.
         * Serializes events to JSON and generates an idempotency token.
         */
        fun fromEvents(
            events: List<EcsEvent>
        ): EcsEventBatchEntity {
            val json = GsonProvider.getGson().toJson(events)
            // Each call makes a new token. The token is stored in the row, so a retried batch
            // keeps the same token.
            val token = EcsTokenManager.generateIdempotencyToken()
            
            // The id defaults to 0, so inserting assigns a new id. createdAt is taken now, at
            // construction, not at insert time.
            return EcsEventBatchEntity(
                eventsJson = json,
                idempotencyToken = token
            )
        }
        
        /**
         * Deserializes the events from this batch entity.
         * Returns an empty list if the JSON cannot be parsed.
         */
        fun toEvents(entity: EcsEventBatchEntity): List<EcsEvent> {
            return try {
                // The anonymous TypeToken subclass keeps the EcsEvent element type. Without it,
                // Gson would build generic maps instead of events.
                val type = object : TypeToken<List<EcsEvent>>() {}.type
                // Gson returns null for empty input, and the elvis operator turns that into an
                // empty list.
                GsonProvider.getGson().fromJson(entity.eventsJson, type) ?: emptyList()
            } catch (e: JsonSyntaxException) {
                // Only syntax errors are caught here, and other exceptions propagate. A corrupt
                // batch returns the same empty list as an empty one.
                Diagnostics.w(TAG) { "Failed to parse events JSON for batch ${entity.id}: ${e.message}" }
                emptyList()
            }
        }
    }
}
