// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class RateCommentUseCase_Factory implements Factory<RateCommentUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;

  public RateCommentUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public RateCommentUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  public static RateCommentUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    return new RateCommentUseCase_Factory(commentRepositoryProvider);
  }

  public static RateCommentUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository) {
    return new RateCommentUseCase(commentRepository);
  }
}
