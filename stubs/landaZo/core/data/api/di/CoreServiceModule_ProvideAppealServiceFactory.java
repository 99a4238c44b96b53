// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreServiceModule_ProvideAppealServiceFactory implements Factory<landaZo.core.data.api.service.AppealService> {
  private final CoreServiceModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public CoreServiceModule_ProvideAppealServiceFactory(CoreServiceModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public landaZo.core.data.api.service.AppealService get() {
    return provideAppealService(module, retrofitProvider.get());
  }

  public static CoreServiceModule_ProvideAppealServiceFactory create(CoreServiceModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new CoreServiceModule_ProvideAppealServiceFactory(module, retrofitProvider);
  }

  public static landaZo.core.data.api.service.AppealService provideAppealService(CoreServiceModule instance, retrofit2.Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppealService(retrofit));
  }
}
