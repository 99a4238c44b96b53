// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideAnalyticsRepositoryFactory implements Factory<landaZo.core.data.repository.AnalyticsRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource> analyticsRemoteDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.local.AnalyticsLocalDataSource> analyticsLocalDataSourceProvider;

  public CoreRepositoryModule_ProvideAnalyticsRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource> analyticsRemoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.local.AnalyticsLocalDataSource> analyticsLocalDataSourceProvider) {
    this.module = module;
    this.analyticsRemoteDataSourceProvider = analyticsRemoteDataSourceProvider;
    this.analyticsLocalDataSourceProvider = analyticsLocalDataSourceProvider;
  }

  @Override
  public landaZo.core.data.repository.AnalyticsRepository get() {
    return provideAnalyticsRepository(module, analyticsRemoteDataSourceProvider.get(), analyticsLocalDataSourceProvider.get());
  }

  public static CoreRepositoryModule_ProvideAnalyticsRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource> analyticsRemoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.local.AnalyticsLocalDataSource> analyticsLocalDataSourceProvider) {
    return new CoreRepositoryModule_ProvideAnalyticsRepositoryFactory(module, analyticsRemoteDataSourceProvider, analyticsLocalDataSourceProvider);
  }

  public static landaZo.core.data.repository.AnalyticsRepository provideAnalyticsRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource analyticsRemoteDataSource, landaZo.core.data.local.AnalyticsLocalDataSource analyticsLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsRepository(analyticsRemoteDataSource, analyticsLocalDataSource));
  }
}
