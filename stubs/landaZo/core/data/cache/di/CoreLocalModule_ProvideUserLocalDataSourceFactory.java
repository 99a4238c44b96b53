// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.cache.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLocalModule_ProvideUserLocalDataSourceFactory implements Factory<landaZo.core.data.cache.datasource.UserLocalDataSource> {
  private final CoreLocalModule module;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public CoreLocalModule_ProvideUserLocalDataSourceFactory(CoreLocalModule module, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.module = module;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public landaZo.core.data.cache.datasource.UserLocalDataSource get() {
    return provideUserLocalDataSource(module, sharedPreferencesProviderProvider.get());
  }

  public static CoreLocalModule_ProvideUserLocalDataSourceFactory create(CoreLocalModule module, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new CoreLocalModule_ProvideUserLocalDataSourceFactory(module, sharedPreferencesProviderProvider);
  }

  public static landaZo.core.data.cache.datasource.UserLocalDataSource provideUserLocalDataSource(CoreLocalModule instance, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserLocalDataSource(sharedPreferencesProvider));
  }
}
