/*
 * Registers with Dagger one shared AnalyticsManager, built as AnalyticsManagerImpl from the
 * context, repository, preferences provider and dispatchers that the graph supplies.
 */
package landaZo.core.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import landaZo.core.analytics.AnalyticsManager
import landaZo.core.analytics.AnalyticsManagerImpl
import landaZo.core.data.repository.AnalyticsRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.utils.coroutine.DispatchersProvider

@Module
internal class AnalyticsModule {

    @Singleton
    @Provides
    fun provideAnalyticsManager(
        context: Context,
        analyticsRepository: AnalyticsRepository,
        preferencesProvider: SharedPreferencesProvider,
        dispatchersProvider: DispatchersProvider
    ): AnalyticsManager = AnalyticsManagerImpl(
        context,
        dispatchersProvider,
        analyticsRepository,
        preferencesProvider
    )
}
