// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideConfigRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.ConfigRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.ConfigService> configServiceProvider;

  public CoreRemoteModule_ProvideConfigRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.ConfigService> configServiceProvider) {
    this.module = module;
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.ConfigRemoteDataSource get() {
    return provideConfigRemoteDataSource(module, configServiceProvider.get());
  }

  public static CoreRemoteModule_ProvideConfigRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.ConfigService> configServiceProvider) {
    return new CoreRemoteModule_ProvideConfigRemoteDataSourceFactory(module, configServiceProvider);
  }

  public static landaZo.core.data.remote.datasource.ConfigRemoteDataSource provideConfigRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.ConfigService configService) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRemoteDataSource(configService));
  }
}
