// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreServiceModule_ProvideConfigServiceFactory implements Factory<landaZo.core.data.api.service.ConfigService> {
  private final CoreServiceModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public CoreServiceModule_ProvideConfigServiceFactory(CoreServiceModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public landaZo.core.data.api.service.ConfigService get() {
    return provideConfigService(module, retrofitProvider.get());
  }

  public static CoreServiceModule_ProvideConfigServiceFactory create(CoreServiceModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new CoreServiceModule_ProvideConfigServiceFactory(module, retrofitProvider);
  }

  public static landaZo.core.data.api.service.ConfigService provideConfigService(CoreServiceModule instance, retrofit2.Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigService(retrofit));
  }
}
