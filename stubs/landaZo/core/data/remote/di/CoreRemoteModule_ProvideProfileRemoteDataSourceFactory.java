// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideProfileRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.ProfileRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.ProfileService> profileServiceProvider;

  public CoreRemoteModule_ProvideProfileRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.ProfileService> profileServiceProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.ProfileRemoteDataSource get() {
    return provideProfileRemoteDataSource(module, profileServiceProvider.get());
  }

  public static CoreRemoteModule_ProvideProfileRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.ProfileService> profileServiceProvider) {
    return new CoreRemoteModule_ProvideProfileRemoteDataSourceFactory(module, profileServiceProvider);
  }

  public static landaZo.core.data.remote.datasource.ProfileRemoteDataSource provideProfileRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.ProfileService profileService) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRemoteDataSource(profileService));
  }
}
