// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.analytics;

import dagger.MembersInjector;

public final class AnalyticsHelper_MembersInjector implements MembersInjector<AnalyticsHelper> {
  private final javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> repositoryProvider;

  public AnalyticsHelper_MembersInjector(javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AnalyticsHelper> create(javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> repositoryProvider) {
    return new AnalyticsHelper_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AnalyticsHelper instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AnalyticsHelper instance, landaZo.core.data.repository.AnalyticsRepository repository) {
    instance.repository = repository;
  }
}
