// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideAppealRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.AppealRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.AppealService> appealServiceProvider;

  public CoreRemoteModule_ProvideAppealRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.AppealService> appealServiceProvider) {
    this.module = module;
    this.appealServiceProvider = appealServiceProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.AppealRemoteDataSource get() {
    return provideAppealRemoteDataSource(module, appealServiceProvider.get());
  }

  public static CoreRemoteModule_ProvideAppealRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.AppealService> appealServiceProvider) {
    return new CoreRemoteModule_ProvideAppealRemoteDataSourceFactory(module, appealServiceProvider);
  }

  public static landaZo.core.data.remote.datasource.AppealRemoteDataSource provideAppealRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.AppealService appealService) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppealRemoteDataSource(appealService));
  }
}
