// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideVotingServiceFactory implements Factory<landaZo.core.utils.CommentStyleParser> {
  private final CoreRepositoryModule module;

  public CoreRepositoryModule_ProvideVotingServiceFactory(CoreRepositoryModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.utils.CommentStyleParser get() {
    return provideVotingService(module);
  }

  public static CoreRepositoryModule_ProvideVotingServiceFactory create(CoreRepositoryModule module) {
    return new CoreRepositoryModule_ProvideVotingServiceFactory(module);
  }

  public static landaZo.core.utils.CommentStyleParser provideVotingService(CoreRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVotingService());
  }
}
