// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.cache.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLocalModule_ProvideNotificationLocalDataSourceFactory implements Factory<landaZo.core.data.cache.datasource.NotificationsLocalDataSource> {
  private final CoreLocalModule module;
  private final javax.inject.Provider<landaZo.core.data.local.database.OWDatabase> databaseProvider;
  private final javax.inject.Provider<landaZo.core.data.local.database.NotificationDao> notificationDaoProvider;

  public CoreLocalModule_ProvideNotificationLocalDataSourceFactory(CoreLocalModule module, javax.inject.Provider<landaZo.core.data.local.database.OWDatabase> databaseProvider, javax.inject.Provider<landaZo.core.data.local.database.NotificationDao> notificationDaoProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.notificationDaoProvider = notificationDaoProvider;
  }

  @Override
  public landaZo.core.data.cache.datasource.NotificationsLocalDataSource get() {
    return provideNotificationLocalDataSource(module, databaseProvider.get(), notificationDaoProvider.get());
  }

  public static CoreLocalModule_ProvideNotificationLocalDataSourceFactory create(CoreLocalModule module, javax.inject.Provider<landaZo.core.data.local.database.OWDatabase> databaseProvider, javax.inject.Provider<landaZo.core.data.local.database.NotificationDao> notificationDaoProvider) {
    return new CoreLocalModule_ProvideNotificationLocalDataSourceFactory(module, databaseProvider, notificationDaoProvider);
  }

  public static landaZo.core.data.cache.datasource.NotificationsLocalDataSource provideNotificationLocalDataSource(CoreLocalModule instance, landaZo.core.data.local.database.OWDatabase database, landaZo.core.data.local.database.NotificationDao notificationDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationLocalDataSource(database, notificationDao));
  }
}
