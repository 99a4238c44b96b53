// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase.notifications;

import dagger.internal.Factory;

public final class ResetUnseenNotificationsUseCase_Factory implements Factory<ResetUnseenNotificationsUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider;

  public ResetUnseenNotificationsUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public ResetUnseenNotificationsUseCase get() {
    return newInstance(notificationsRepositoryProvider.get());
  }

  public static ResetUnseenNotificationsUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider) {
    return new ResetUnseenNotificationsUseCase_Factory(notificationsRepositoryProvider);
  }

  public static ResetUnseenNotificationsUseCase newInstance(landaZo.core.data.repository.NotificationsRepository notificationsRepository) {
    return new ResetUnseenNotificationsUseCase(notificationsRepository);
  }
}
