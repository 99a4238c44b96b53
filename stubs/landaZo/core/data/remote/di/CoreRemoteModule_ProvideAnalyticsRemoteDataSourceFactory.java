// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideAnalyticsRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.AnalyticsService> analyticsServiceProvider;

  public CoreRemoteModule_ProvideAnalyticsRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource get() {
    return provideAnalyticsRemoteDataSource(module, analyticsServiceProvider.get());
  }

  public static CoreRemoteModule_ProvideAnalyticsRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.AnalyticsService> analyticsServiceProvider) {
    return new CoreRemoteModule_ProvideAnalyticsRemoteDataSourceFactory(module, analyticsServiceProvider);
  }

  public static landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource provideAnalyticsRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsRemoteDataSource(analyticsService));
  }
}
