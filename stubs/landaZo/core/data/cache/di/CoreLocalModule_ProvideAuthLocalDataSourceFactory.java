// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.cache.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLocalModule_ProvideAuthLocalDataSourceFactory implements Factory<landaZo.core.data.cache.datasource.AuthorizationLocalDataSource> {
  private final CoreLocalModule module;

  public CoreLocalModule_ProvideAuthLocalDataSourceFactory(CoreLocalModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.data.cache.datasource.AuthorizationLocalDataSource get() {
    return provideAuthLocalDataSource(module);
  }

  public static CoreLocalModule_ProvideAuthLocalDataSourceFactory create(CoreLocalModule module) {
    return new CoreLocalModule_ProvideAuthLocalDataSourceFactory(module);
  }

  public static landaZo.core.data.cache.datasource.AuthorizationLocalDataSource provideAuthLocalDataSource(CoreLocalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthLocalDataSource());
  }
}
