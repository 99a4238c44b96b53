// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.reflect.KClass
import landaZo.common.api.OWManager
import landaZo.core.LandaZoSdkManager
import landaZo.core.api.impl.OWManagerImpl
import landaZo.core.utils.coroutine.DispatchersProvider

/** Marker of the SDK's dependency graphs. */
internal interface Component

/** The SDK's process-wide objects. */
@Module
internal class SdkModule {
    @Singleton
    @Provides
    fun provideOpenWebManager(): OWManager = openWebManager

    @Provides
    fun provideSdkManager(): LandaZoSdkManager = LandaZoSdkManager.instance

    companion object {
        /** One manager per process, also reachable before the graph is built. */
        val openWebManager: OWManager by lazy { OWManagerImpl() }
    }
}

@Module
internal class CoroutineModule {
    @Provides
    fun provideDispatchers(): DispatchersProvider = DispatchersProvider()
}

/** The view model factory the screens get. */
@Module
internal abstract class ViewModelBuilder {
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}

/** Key of a view model in the factory's map. */
@MapKey
@Target(AnnotationTarget.FUNCTION)
internal annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * Builds view models from their providers in the graph, looked up by class (or a superclass).
 */
internal class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
