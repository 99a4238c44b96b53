// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.cache.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import landaZo.core.data.cache.datasource.AbTestGroupLocalDataSource
import landaZo.core.data.cache.datasource.AuthorizationLocalDataSource
import landaZo.core.data.cache.datasource.ConfigLocalDataSource
import landaZo.core.data.cache.datasource.NotificationsLocalDataSource
import landaZo.core.data.cache.datasource.SdkStateDataSource
import landaZo.core.data.cache.datasource.UserLocalDataSource
import landaZo.core.data.cache.service.CommentLocalDataSource
import landaZo.core.data.local.AnalyticsLocalDataSource
import landaZo.core.data.local.database.NotificationDao
import landaZo.core.data.local.database.OWDatabase
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.usecase.GetUserIdUseCase

/** The SDK's local stores. */
@Module
internal class CoreLocalModule {
    @Singleton
    @Provides
    fun provideAuthLocalDataSource(): AuthorizationLocalDataSource = AuthorizationLocalDataSource()

    @Singleton
    @Provides
    fun provideUserLocalDataSource(sharedPreferencesProvider: SharedPreferencesProvider): UserLocalDataSource =
        UserLocalDataSource(sharedPreferencesProvider)

    @Singleton
    @Provides
    fun provideNotificationLocalDataSource(database: OWDatabase, notificationDao: NotificationDao): NotificationsLocalDataSource =
        NotificationsLocalDataSource(database, notificationDao)

    @Singleton
    @Provides
    fun provideAnalyticsLocalDataSource(sharedPreferencesProvider: SharedPreferencesProvider): AnalyticsLocalDataSource =
        AnalyticsLocalDataSource(sharedPreferencesProvider)

    @Singleton
    @Provides
    fun provideConfigLocalDataSource(sharedPreferencesProvider: SharedPreferencesProvider): ConfigLocalDataSource =
        ConfigLocalDataSource(sharedPreferencesProvider)

    @Singleton
    @Provides
    fun provideSdkStateLocalDataSource(): SdkStateDataSource = SdkStateDataSource()

    @Singleton
    @Provides
    fun provideAbTestGroupLocalDataSource(sharedPreferencesProvider: SharedPreferencesProvider): AbTestGroupLocalDataSource =
        AbTestGroupLocalDataSource(sharedPreferencesProvider)

    /** Unscoped: the conversation screens and the thread screen each get their own cache. */
    @Provides
    fun provideCommentLocalDataSource(getUserIdUseCase: GetUserIdUseCase): CommentLocalDataSource =
        CommentLocalDataSource(getUserIdUseCase)
}
