// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.cache.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLocalModule_ProvideConfigLocalDataSourceFactory implements Factory<landaZo.core.data.cache.datasource.ConfigLocalDataSource> {
  private final CoreLocalModule module;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public CoreLocalModule_ProvideConfigLocalDataSourceFactory(CoreLocalModule module, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.module = module;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public landaZo.core.data.cache.datasource.ConfigLocalDataSource get() {
    return provideConfigLocalDataSource(module, sharedPreferencesProviderProvider.get());
  }

  public static CoreLocalModule_ProvideConfigLocalDataSourceFactory create(CoreLocalModule module, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new CoreLocalModule_ProvideConfigLocalDataSourceFactory(module, sharedPreferencesProviderProvider);
  }

  public static landaZo.core.data.cache.datasource.ConfigLocalDataSource provideConfigLocalDataSource(CoreLocalModule instance, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigLocalDataSource(sharedPreferencesProvider));
  }
}
