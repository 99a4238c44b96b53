// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.presentation.flow.notifications;

import dagger.MembersInjector;

public final class NotificationsVM_MembersInjector implements MembersInjector<NotificationsVM> {
  private final javax.inject.Provider<landaZo.core.utils.RealtimeDataService> realtimeDataServiceProvider;

  public NotificationsVM_MembersInjector(javax.inject.Provider<landaZo.core.utils.RealtimeDataService> realtimeDataServiceProvider) {
    this.realtimeDataServiceProvider = realtimeDataServiceProvider;
  }

  public static MembersInjector<NotificationsVM> create(javax.inject.Provider<landaZo.core.utils.RealtimeDataService> realtimeDataServiceProvider) {
    return new NotificationsVM_MembersInjector(realtimeDataServiceProvider);
  }

  @Override
  public void injectMembers(NotificationsVM instance) {
    injectRealtimeDataService(instance, realtimeDataServiceProvider.get());
  }

  public static void injectRealtimeDataService(NotificationsVM instance, landaZo.core.utils.RealtimeDataService realtimeDataService) {
    instance.realtimeDataService = realtimeDataService;
  }
}
