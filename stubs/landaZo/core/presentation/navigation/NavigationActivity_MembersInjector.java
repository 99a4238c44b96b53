// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.presentation.navigation;

import dagger.MembersInjector;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider;

  public NavigationActivity_MembersInjector(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    this.owManagerProvider = owManagerProvider;
  }

  public static MembersInjector<NavigationActivity> create(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    return new NavigationActivity_MembersInjector(owManagerProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    injectOwManager(instance, owManagerProvider.get());
  }

  public static void injectOwManager(NavigationActivity instance, landaZo.common.api.OWManager owManager) {
    instance.owManager = owManager;
  }
}
