// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideNotificationsRepositoryFactory implements Factory<landaZo.core.data.repository.NotificationsRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.NotificationsRemoteDataSource> remoteDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.cache.datasource.NotificationsLocalDataSource> localDataSourceProvider;

  public CoreRepositoryModule_ProvideNotificationsRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.NotificationsRemoteDataSource> remoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.datasource.NotificationsLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public landaZo.core.data.repository.NotificationsRepository get() {
    return provideNotificationsRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static CoreRepositoryModule_ProvideNotificationsRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.NotificationsRemoteDataSource> remoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.datasource.NotificationsLocalDataSource> localDataSourceProvider) {
    return new CoreRepositoryModule_ProvideNotificationsRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static landaZo.core.data.repository.NotificationsRepository provideNotificationsRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.NotificationsRemoteDataSource remoteDataSource, landaZo.core.data.cache.datasource.NotificationsLocalDataSource localDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsRepository(remoteDataSource, localDataSource));
  }
}
