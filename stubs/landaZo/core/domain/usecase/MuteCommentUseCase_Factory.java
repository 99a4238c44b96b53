// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class MuteCommentUseCase_Factory implements Factory<MuteCommentUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;

  public MuteCommentUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public MuteCommentUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  public static MuteCommentUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    return new MuteCommentUseCase_Factory(commentRepositoryProvider);
  }

  public static MuteCommentUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository) {
    return new MuteCommentUseCase(commentRepository);
  }
}
