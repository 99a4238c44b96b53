// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideAbTestGroupRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.ConfigService> configServiceProvider;

  public CoreRemoteModule_ProvideAbTestGroupRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.ConfigService> configServiceProvider) {
    this.module = module;
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource get() {
    return provideAbTestGroupRemoteDataSource(module, configServiceProvider.get());
  }

  public static CoreRemoteModule_ProvideAbTestGroupRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.ConfigService> configServiceProvider) {
    return new CoreRemoteModule_ProvideAbTestGroupRemoteDataSourceFactory(module, configServiceProvider);
  }

  public static landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource provideAbTestGroupRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.ConfigService configService) {
    return Preconditions.checkNotNullFromProvides(instance.provideAbTestGroupRemoteDataSource(configService));
  }
}
