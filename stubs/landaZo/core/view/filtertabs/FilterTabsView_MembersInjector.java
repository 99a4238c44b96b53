// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.view.filtertabs;

import dagger.MembersInjector;

public final class FilterTabsView_MembersInjector implements MembersInjector<FilterTabsView> {
  private final javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider;

  public FilterTabsView_MembersInjector(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    this.owManagerProvider = owManagerProvider;
  }

  public static MembersInjector<FilterTabsView> create(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    return new FilterTabsView_MembersInjector(owManagerProvider);
  }

  @Override
  public void injectMembers(FilterTabsView instance) {
    injectOwManager(instance, owManagerProvider.get());
  }

  public static void injectOwManager(FilterTabsView instance, landaZo.common.api.OWManager owManager) {
    instance.owManager = owManager;
  }
}
