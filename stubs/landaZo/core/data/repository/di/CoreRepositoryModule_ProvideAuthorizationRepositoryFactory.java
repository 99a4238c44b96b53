// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideAuthorizationRepositoryFactory implements Factory<landaZo.core.data.repository.AuthorizationRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.AuthorizationRemoteDataSource> authorizationRemoteDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.cache.datasource.AuthorizationLocalDataSource> authorizationLocalDataSourceProvider;

  public CoreRepositoryModule_ProvideAuthorizationRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.AuthorizationRemoteDataSource> authorizationRemoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.datasource.AuthorizationLocalDataSource> authorizationLocalDataSourceProvider) {
    this.module = module;
    this.authorizationRemoteDataSourceProvider = authorizationRemoteDataSourceProvider;
    this.authorizationLocalDataSourceProvider = authorizationLocalDataSourceProvider;
  }

  @Override
  public landaZo.core.data.repository.AuthorizationRepository get() {
    return provideAuthorizationRepository(module, authorizationRemoteDataSourceProvider.get(), authorizationLocalDataSourceProvider.get());
  }

  public static CoreRepositoryModule_ProvideAuthorizationRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.AuthorizationRemoteDataSource> authorizationRemoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.datasource.AuthorizationLocalDataSource> authorizationLocalDataSourceProvider) {
    return new CoreRepositoryModule_ProvideAuthorizationRepositoryFactory(module, authorizationRemoteDataSourceProvider, authorizationLocalDataSourceProvider);
  }

  public static landaZo.core.data.repository.AuthorizationRepository provideAuthorizationRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.AuthorizationRemoteDataSource authorizationRemoteDataSource, landaZo.core.data.cache.datasource.AuthorizationLocalDataSource authorizationLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationRepository(authorizationRemoteDataSource, authorizationLocalDataSource));
  }
}
