// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideNotificationsDaoFactory implements Factory<landaZo.core.data.local.database.NotificationDao> {
  private final javax.inject.Provider<landaZo.core.data.local.database.OWDatabase> databaseProvider;

  public DatabaseModule_ProvideNotificationsDaoFactory(javax.inject.Provider<landaZo.core.data.local.database.OWDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public landaZo.core.data.local.database.NotificationDao get() {
    return provideNotificationsDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideNotificationsDaoFactory create(javax.inject.Provider<landaZo.core.data.local.database.OWDatabase> databaseProvider) {
    return new DatabaseModule_ProvideNotificationsDaoFactory(databaseProvider);
  }

  public static landaZo.core.data.local.database.NotificationDao provideNotificationsDao(landaZo.core.data.local.database.OWDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNotificationsDao(database));
  }
}
