// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.cache.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLocalModule_ProvideAnalyticsLocalDataSourceFactory implements Factory<landaZo.core.data.local.AnalyticsLocalDataSource> {
  private final CoreLocalModule module;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public CoreLocalModule_ProvideAnalyticsLocalDataSourceFactory(CoreLocalModule module, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.module = module;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public landaZo.core.data.local.AnalyticsLocalDataSource get() {
    return provideAnalyticsLocalDataSource(module, sharedPreferencesProviderProvider.get());
  }

  public static CoreLocalModule_ProvideAnalyticsLocalDataSourceFactory create(CoreLocalModule module, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new CoreLocalModule_ProvideAnalyticsLocalDataSourceFactory(module, sharedPreferencesProviderProvider);
  }

  public static landaZo.core.data.local.AnalyticsLocalDataSource provideAnalyticsLocalDataSource(CoreLocalModule instance, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsLocalDataSource(sharedPreferencesProvider));
  }
}
