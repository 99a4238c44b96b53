package landaZo.core.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import landaZo.core.data.local.model.NotificationEntity
import landaZo.core.data.mappers.toDomain

/**
 * Applies the same entity-to-domain mapping as getNotificationsFlow before forwarding to
 * collector.
 */
class NotificationsRepositoryGetNotificationsFlowInlinedMap1Collector<T : Any> (
	@JvmField
	val collector: FlowCollector<Any?>) : FlowCollector<T> {
	
	// Maps each emitted page of entities to domain notifications before passing it on
	override suspend fun emit(value: T) {
		// The cast checks only PagingData; the entity type is not checked here.
		@Suppress("UNCHECKED_CAST")
		val result = (value as PagingData<NotificationEntity>).map { notificationEntity ->
			notificationEntity.toDomain()
		}
		collector.emit(result)
	}
}
