// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideNotificationRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.NotificationsRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.NotificationsService> notificationsServiceProvider;

  public CoreRemoteModule_ProvideNotificationRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.NotificationsService> notificationsServiceProvider) {
    this.module = module;
    this.notificationsServiceProvider = notificationsServiceProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.NotificationsRemoteDataSource get() {
    return provideNotificationRemoteDataSource(module, notificationsServiceProvider.get());
  }

  public static CoreRemoteModule_ProvideNotificationRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.NotificationsService> notificationsServiceProvider) {
    return new CoreRemoteModule_ProvideNotificationRemoteDataSourceFactory(module, notificationsServiceProvider);
  }

  public static landaZo.core.data.remote.datasource.NotificationsRemoteDataSource provideNotificationRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.NotificationsService notificationsService) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRemoteDataSource(notificationsService));
  }
}
