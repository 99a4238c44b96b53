// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.android.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import landaZo.core.OWPermissionsProvider
import landaZo.core.android.OWAccessoryViewManagerInternal
import landaZo.core.android.configuration.AdditionalConfigurationProvider
import landaZo.core.android.preferences.SharedPreferencesManager
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.utils.ResourceProvider

/** Android objects of the host app the SDK's graph needs. */
@Module
internal class AndroidModule(private val context: Context) {

    @Provides
    fun provideContext(): Context = context.applicationContext

    @Provides
    fun provideSharedPreferences(): SharedPreferencesProvider =
        SharedPreferencesProvider(SharedPreferencesManager(context.applicationContext))

    @Provides
    fun provideResourceProvider(): ResourceProvider = ResourceProvider(context.applicationContext)

    @Provides
    fun providePermissionsProvider(resourceProvider: ResourceProvider): OWPermissionsProvider =
        OWPermissionsProvider(resourceProvider)

    @Singleton
    @Provides
    fun provideAdditionalConfigurationProvider(): AdditionalConfigurationProvider = AdditionalConfigurationProvider()

    @Singleton
    @Provides
    fun provideAccessoryManagerInternal(): OWAccessoryViewManagerInternal = OWAccessoryViewManagerInternal()
}
