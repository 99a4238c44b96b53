// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideCommentLabelsServiceFactory implements Factory<landaZo.core.utils.CommentLabelsService> {
  private final CoreRepositoryModule module;

  public CoreRepositoryModule_ProvideCommentLabelsServiceFactory(CoreRepositoryModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.utils.CommentLabelsService get() {
    return provideCommentLabelsService(module);
  }

  public static CoreRepositoryModule_ProvideCommentLabelsServiceFactory create(CoreRepositoryModule module) {
    return new CoreRepositoryModule_ProvideCommentLabelsServiceFactory(module);
  }

  public static landaZo.core.utils.CommentLabelsService provideCommentLabelsService(CoreRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommentLabelsService());
  }
}
