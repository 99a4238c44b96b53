// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.presentation.flow.zoom;

import dagger.MembersInjector;

public final class FullScreenImageActivity_MembersInjector implements MembersInjector<FullScreenImageActivity> {
  private final javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider;

  public FullScreenImageActivity_MembersInjector(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    this.owManagerProvider = owManagerProvider;
  }

  public static MembersInjector<FullScreenImageActivity> create(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    return new FullScreenImageActivity_MembersInjector(owManagerProvider);
  }

  @Override
  public void injectMembers(FullScreenImageActivity instance) {
    injectOwManager(instance, owManagerProvider.get());
  }

  public static void injectOwManager(FullScreenImageActivity instance, landaZo.common.api.OWManager owManager) {
    instance.owManager = owManager;
  }
}
