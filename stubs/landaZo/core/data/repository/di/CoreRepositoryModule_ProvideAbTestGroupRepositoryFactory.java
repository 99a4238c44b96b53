// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideAbTestGroupRepositoryFactory implements Factory<landaZo.core.data.repository.AbTestGroupRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource> abTestGroupRemoteDataSourceImplProvider;
  private final javax.inject.Provider<landaZo.core.data.cache.datasource.AbTestGroupLocalDataSource> abTestGroupLocalDataSourceProvider;

  public CoreRepositoryModule_ProvideAbTestGroupRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource> abTestGroupRemoteDataSourceImplProvider, javax.inject.Provider<landaZo.core.data.cache.datasource.AbTestGroupLocalDataSource> abTestGroupLocalDataSourceProvider) {
    this.module = module;
    this.abTestGroupRemoteDataSourceImplProvider = abTestGroupRemoteDataSourceImplProvider;
    this.abTestGroupLocalDataSourceProvider = abTestGroupLocalDataSourceProvider;
  }

  @Override
  public landaZo.core.data.repository.AbTestGroupRepository get() {
    return provideAbTestGroupRepository(module, abTestGroupRemoteDataSourceImplProvider.get(), abTestGroupLocalDataSourceProvider.get());
  }

  public static CoreRepositoryModule_ProvideAbTestGroupRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource> abTestGroupRemoteDataSourceImplProvider, javax.inject.Provider<landaZo.core.data.cache.datasource.AbTestGroupLocalDataSource> abTestGroupLocalDataSourceProvider) {
    return new CoreRepositoryModule_ProvideAbTestGroupRepositoryFactory(module, abTestGroupRemoteDataSourceImplProvider, abTestGroupLocalDataSourceProvider);
  }

  public static landaZo.core.data.repository.AbTestGroupRepository provideAbTestGroupRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource abTestGroupRemoteDataSourceImpl, landaZo.core.data.cache.datasource.AbTestGroupLocalDataSource abTestGroupLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAbTestGroupRepository(abTestGroupRemoteDataSourceImpl, abTestGroupLocalDataSource));
  }
}
