// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements Factory<landaZo.core.analytics.AnalyticsManager> {
  private final AnalyticsModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> analyticsRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> preferencesProviderProvider;
  private final javax.inject.Provider<landaZo.core.utils.coroutine.DispatchersProvider> dispatchersProviderProvider;

  public AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> analyticsRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> preferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.coroutine.DispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.preferencesProviderProvider = preferencesProviderProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  @Override
  public landaZo.core.analytics.AnalyticsManager get() {
    return provideAnalyticsManager(module, contextProvider.get(), analyticsRepositoryProvider.get(), preferencesProviderProvider.get(), dispatchersProviderProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsManagerFactory create(AnalyticsModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> analyticsRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> preferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.coroutine.DispatchersProvider> dispatchersProviderProvider) {
    return new AnalyticsModule_ProvideAnalyticsManagerFactory(module, contextProvider, analyticsRepositoryProvider, preferencesProviderProvider, dispatchersProviderProvider);
  }

  public static landaZo.core.analytics.AnalyticsManager provideAnalyticsManager(AnalyticsModule instance, android.content.Context context, landaZo.core.data.repository.AnalyticsRepository analyticsRepository, landaZo.core.data.source.preferences.SharedPreferencesProvider preferencesProvider, landaZo.core.utils.coroutine.DispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager(context, analyticsRepository, preferencesProvider, dispatchersProvider));
  }
}
