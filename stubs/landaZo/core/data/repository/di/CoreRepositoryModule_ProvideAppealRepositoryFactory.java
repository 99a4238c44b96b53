// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideAppealRepositoryFactory implements Factory<landaZo.core.data.repository.AppealRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.AppealRemoteDataSource> appealRemoteDataSourceProvider;

  public CoreRepositoryModule_ProvideAppealRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.AppealRemoteDataSource> appealRemoteDataSourceProvider) {
    this.module = module;
    this.appealRemoteDataSourceProvider = appealRemoteDataSourceProvider;
  }

  @Override
  public landaZo.core.data.repository.AppealRepository get() {
    return provideAppealRepository(module, appealRemoteDataSourceProvider.get());
  }

  public static CoreRepositoryModule_ProvideAppealRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.AppealRemoteDataSource> appealRemoteDataSourceProvider) {
    return new CoreRepositoryModule_ProvideAppealRepositoryFactory(module, appealRemoteDataSourceProvider);
  }

  public static landaZo.core.data.repository.AppealRepository provideAppealRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.AppealRemoteDataSource appealRemoteDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppealRepository(appealRemoteDataSource));
  }
}
