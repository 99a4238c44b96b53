// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.cache.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLocalModule_ProvideSdkStateLocalDataSourceFactory implements Factory<landaZo.core.data.cache.datasource.SdkStateDataSource> {
  private final CoreLocalModule module;

  public CoreLocalModule_ProvideSdkStateLocalDataSourceFactory(CoreLocalModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.data.cache.datasource.SdkStateDataSource get() {
    return provideSdkStateLocalDataSource(module);
  }

  public static CoreLocalModule_ProvideSdkStateLocalDataSourceFactory create(CoreLocalModule module) {
    return new CoreLocalModule_ProvideSdkStateLocalDataSourceFactory(module);
  }

  public static landaZo.core.data.cache.datasource.SdkStateDataSource provideSdkStateLocalDataSource(CoreLocalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkStateLocalDataSource());
  }
}
