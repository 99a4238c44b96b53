// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.presentation.flow.notifications;

import dagger.MembersInjector;

public final class NotificationAvatar_MembersInjector implements MembersInjector<NotificationAvatar> {
  private final javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider;

  public NotificationAvatar_MembersInjector(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    this.owManagerProvider = owManagerProvider;
  }

  public static MembersInjector<NotificationAvatar> create(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    return new NotificationAvatar_MembersInjector(owManagerProvider);
  }

  @Override
  public void injectMembers(NotificationAvatar instance) {
    injectOwManager(instance, owManagerProvider.get());
  }

  public static void injectOwManager(NotificationAvatar instance, landaZo.common.api.OWManager owManager) {
    instance.owManager = owManager;
  }
}
