// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideSdkStateRepositoryFactory implements Factory<landaZo.core.data.repository.SdkStateRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.cache.datasource.SdkStateDataSource> sdkStateDataSourceProvider;

  public CoreRepositoryModule_ProvideSdkStateRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.cache.datasource.SdkStateDataSource> sdkStateDataSourceProvider) {
    this.module = module;
    this.sdkStateDataSourceProvider = sdkStateDataSourceProvider;
  }

  @Override
  public landaZo.core.data.repository.SdkStateRepository get() {
    return provideSdkStateRepository(module, sdkStateDataSourceProvider.get());
  }

  public static CoreRepositoryModule_ProvideSdkStateRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.cache.datasource.SdkStateDataSource> sdkStateDataSourceProvider) {
    return new CoreRepositoryModule_ProvideSdkStateRepositoryFactory(module, sdkStateDataSourceProvider);
  }

  public static landaZo.core.data.repository.SdkStateRepository provideSdkStateRepository(CoreRepositoryModule instance, landaZo.core.data.cache.datasource.SdkStateDataSource sdkStateDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkStateRepository(sdkStateDataSource));
  }
}
