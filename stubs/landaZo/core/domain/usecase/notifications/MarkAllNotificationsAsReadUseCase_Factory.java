// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase.notifications;

import dagger.internal.Factory;

public final class MarkAllNotificationsAsReadUseCase_Factory implements Factory<MarkAllNotificationsAsReadUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider;

  public MarkAllNotificationsAsReadUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public MarkAllNotificationsAsReadUseCase get() {
    return newInstance(notificationsRepositoryProvider.get());
  }

  public static MarkAllNotificationsAsReadUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider) {
    return new MarkAllNotificationsAsReadUseCase_Factory(notificationsRepositoryProvider);
  }

  public static MarkAllNotificationsAsReadUseCase newInstance(landaZo.core.data.repository.NotificationsRepository notificationsRepository) {
    return new MarkAllNotificationsAsReadUseCase(notificationsRepository);
  }
}
