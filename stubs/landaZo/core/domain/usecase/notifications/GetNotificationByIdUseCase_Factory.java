// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase.notifications;

import dagger.internal.Factory;

public final class GetNotificationByIdUseCase_Factory implements Factory<GetNotificationByIdUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider;

  public GetNotificationByIdUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public GetNotificationByIdUseCase get() {
    return newInstance(notificationsRepositoryProvider.get());
  }

  public static GetNotificationByIdUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider) {
    return new GetNotificationByIdUseCase_Factory(notificationsRepositoryProvider);
  }

  public static GetNotificationByIdUseCase newInstance(landaZo.core.data.repository.NotificationsRepository notificationsRepository) {
    return new GetNotificationByIdUseCase(notificationsRepository);
  }
}
