// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.view.socialreviews;

import dagger.MembersInjector;

public final class SocialReviewsSummaryView_MembersInjector implements MembersInjector<SocialReviewsSummaryView> {
  private final javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider;

  public SocialReviewsSummaryView_MembersInjector(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    this.owManagerProvider = owManagerProvider;
  }

  public static MembersInjector<SocialReviewsSummaryView> create(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    return new SocialReviewsSummaryView_MembersInjector(owManagerProvider);
  }

  @Override
  public void injectMembers(SocialReviewsSummaryView instance) {
    injectOwManager(instance, owManagerProvider.get());
  }

  public static void injectOwManager(SocialReviewsSummaryView instance, landaZo.common.api.OWManager owManager) {
    instance.owManager = owManager;
  }
}
