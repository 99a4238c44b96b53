// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase.notifications;

import dagger.internal.Factory;

public final class MarkNotificationAsReadUseCase_Factory implements Factory<MarkNotificationAsReadUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.notifications.GetNotificationByIdUseCase> getNotificationByIdUseCaseProvider;

  public MarkNotificationAsReadUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.notifications.GetNotificationByIdUseCase> getNotificationByIdUseCaseProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.getNotificationByIdUseCaseProvider = getNotificationByIdUseCaseProvider;
  }

  @Override
  public MarkNotificationAsReadUseCase get() {
    return newInstance(notificationsRepositoryProvider.get(), getNotificationByIdUseCaseProvider.get());
  }

  public static MarkNotificationAsReadUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.notifications.GetNotificationByIdUseCase> getNotificationByIdUseCaseProvider) {
    return new MarkNotificationAsReadUseCase_Factory(notificationsRepositoryProvider, getNotificationByIdUseCaseProvider);
  }

  public static MarkNotificationAsReadUseCase newInstance(landaZo.core.data.repository.NotificationsRepository notificationsRepository, landaZo.core.domain.usecase.notifications.GetNotificationByIdUseCase getNotificationByIdUseCase) {
    return new MarkNotificationAsReadUseCase(notificationsRepository, getNotificationByIdUseCase);
  }
}
