// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideUserRepositoryFactory implements Factory<landaZo.core.data.repository.UserRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.UserRemoteDataSource> userRemoteDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.cache.datasource.UserLocalDataSource> userLocalDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider;

  public CoreRepositoryModule_ProvideUserRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.UserRemoteDataSource> userRemoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.datasource.UserLocalDataSource> userLocalDataSourceProvider, javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider) {
    this.module = module;
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public landaZo.core.data.repository.UserRepository get() {
    return provideUserRepository(module, userRemoteDataSourceProvider.get(), userLocalDataSourceProvider.get(), authorizationRepositoryProvider.get());
  }

  public static CoreRepositoryModule_ProvideUserRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.UserRemoteDataSource> userRemoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.datasource.UserLocalDataSource> userLocalDataSourceProvider, javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider) {
    return new CoreRepositoryModule_ProvideUserRepositoryFactory(module, userRemoteDataSourceProvider, userLocalDataSourceProvider, authorizationRepositoryProvider);
  }

  public static landaZo.core.data.repository.UserRepository provideUserRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.UserRemoteDataSource userRemoteDataSource, landaZo.core.data.cache.datasource.UserLocalDataSource userLocalDataSource, landaZo.core.data.repository.AuthorizationRepository authorizationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(userRemoteDataSource, userLocalDataSource, authorizationRepository));
  }
}
