// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideUserRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.UserRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.AuthorizationService> authorizationServiceProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public CoreRemoteModule_ProvideUserRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.AuthorizationService> authorizationServiceProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.module = module;
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.UserRemoteDataSource get() {
    return provideUserRemoteDataSource(module, authorizationServiceProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static CoreRemoteModule_ProvideUserRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.AuthorizationService> authorizationServiceProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new CoreRemoteModule_ProvideUserRemoteDataSourceFactory(module, authorizationServiceProvider, sharedPreferencesProviderProvider);
  }

  public static landaZo.core.data.remote.datasource.UserRemoteDataSource provideUserRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.AuthorizationService authorizationService, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRemoteDataSource(authorizationService, sharedPreferencesProvider));
  }
}
