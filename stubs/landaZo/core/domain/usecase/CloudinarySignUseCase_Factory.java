// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class CloudinarySignUseCase_Factory implements Factory<CloudinarySignUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;

  public CloudinarySignUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public CloudinarySignUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  public static CloudinarySignUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    return new CloudinarySignUseCase_Factory(commentRepositoryProvider);
  }

  public static CloudinarySignUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository) {
    return new CloudinarySignUseCase(commentRepository);
  }
}
