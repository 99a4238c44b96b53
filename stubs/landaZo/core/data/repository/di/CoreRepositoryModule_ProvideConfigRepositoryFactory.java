// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideConfigRepositoryFactory implements Factory<landaZo.core.data.repository.ConfigRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.cache.datasource.ConfigLocalDataSource> localDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.ConfigRemoteDataSource> remoteDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.ConfigValidationTimeHandler> configValidationTimeHandlerProvider;

  public CoreRepositoryModule_ProvideConfigRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.cache.datasource.ConfigLocalDataSource> localDataSourceProvider, javax.inject.Provider<landaZo.core.data.remote.datasource.ConfigRemoteDataSource> remoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.repository.ConfigValidationTimeHandler> configValidationTimeHandlerProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.configValidationTimeHandlerProvider = configValidationTimeHandlerProvider;
  }

  @Override
  public landaZo.core.data.repository.ConfigRepository get() {
    return provideConfigRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get(), configValidationTimeHandlerProvider.get());
  }

  public static CoreRepositoryModule_ProvideConfigRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.cache.datasource.ConfigLocalDataSource> localDataSourceProvider, javax.inject.Provider<landaZo.core.data.remote.datasource.ConfigRemoteDataSource> remoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.repository.ConfigValidationTimeHandler> configValidationTimeHandlerProvider) {
    return new CoreRepositoryModule_ProvideConfigRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider, configValidationTimeHandlerProvider);
  }

  public static landaZo.core.data.repository.ConfigRepository provideConfigRepository(CoreRepositoryModule instance, landaZo.core.data.cache.datasource.ConfigLocalDataSource localDataSource, landaZo.core.data.remote.datasource.ConfigRemoteDataSource remoteDataSource, landaZo.core.data.repository.ConfigValidationTimeHandler configValidationTimeHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(localDataSource, remoteDataSource, configValidationTimeHandler));
  }
}
