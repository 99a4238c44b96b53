// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.cache.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLocalModule_ProvideCommentLocalDataSourceFactory implements Factory<landaZo.core.data.cache.service.CommentLocalDataSource> {
  private final CoreLocalModule module;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetUserIdUseCase> getUserIdUseCaseProvider;

  public CoreLocalModule_ProvideCommentLocalDataSourceFactory(CoreLocalModule module, javax.inject.Provider<landaZo.core.domain.usecase.GetUserIdUseCase> getUserIdUseCaseProvider) {
    this.module = module;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
  }

  @Override
  public landaZo.core.data.cache.service.CommentLocalDataSource get() {
    return provideCommentLocalDataSource(module, getUserIdUseCaseProvider.get());
  }

  public static CoreLocalModule_ProvideCommentLocalDataSourceFactory create(CoreLocalModule module, javax.inject.Provider<landaZo.core.domain.usecase.GetUserIdUseCase> getUserIdUseCaseProvider) {
    return new CoreLocalModule_ProvideCommentLocalDataSourceFactory(module, getUserIdUseCaseProvider);
  }

  public static landaZo.core.data.cache.service.CommentLocalDataSource provideCommentLocalDataSource(CoreLocalModule instance, landaZo.core.domain.usecase.GetUserIdUseCase getUserIdUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommentLocalDataSource(getUserIdUseCase));
  }
}
