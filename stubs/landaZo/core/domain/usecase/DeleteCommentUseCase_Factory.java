// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class DeleteCommentUseCase_Factory implements Factory<DeleteCommentUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;

  public DeleteCommentUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public DeleteCommentUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  public static DeleteCommentUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    return new DeleteCommentUseCase_Factory(commentRepositoryProvider);
  }

  public static DeleteCommentUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository) {
    return new DeleteCommentUseCase(commentRepository);
  }
}
