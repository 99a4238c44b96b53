// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class GetShareLinkUseCase_Factory implements Factory<GetShareLinkUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;

  public GetShareLinkUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public GetShareLinkUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  public static GetShareLinkUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    return new GetShareLinkUseCase_Factory(commentRepositoryProvider);
  }

  public static GetShareLinkUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository) {
    return new GetShareLinkUseCase(commentRepository);
  }
}
