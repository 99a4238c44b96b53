/*
 * Builds GetUserMentionsUseCase objects through Dagger's Factory interface. create wraps a
 * CommentRepository provider, and each get call takes a repository from it and passes it to
 * newInstance, which calls the constructor.
 */
package landaZo.core.domain.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.core.data.repository.CommentRepository;

public final class GetUserMentionsUseCase_Factory implements Factory<GetUserMentionsUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public GetUserMentionsUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public GetUserMentionsUseCase get() {
    // Each call builds a new use case. Whether the repository is shared between calls depends on
    // how the provider is scoped.
    return newInstance(commentRepositoryProvider.get());
  }

  public static GetUserMentionsUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new GetUserMentionsUseCase_Factory(commentRepositoryProvider);
  }

  public static GetUserMentionsUseCase newInstance(CommentRepository commentRepository) {
    return new GetUserMentionsUseCase(commentRepository);
  }
}
