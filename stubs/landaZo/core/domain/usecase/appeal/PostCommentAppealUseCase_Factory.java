// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase.appeal;

import dagger.internal.Factory;

public final class PostCommentAppealUseCase_Factory implements Factory<PostCommentAppealUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public PostCommentAppealUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.appealRepositoryProvider = appealRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public PostCommentAppealUseCase get() {
    return newInstance(appealRepositoryProvider.get(), commentRepositoryProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static PostCommentAppealUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new PostCommentAppealUseCase_Factory(appealRepositoryProvider, commentRepositoryProvider, sharedPreferencesProviderProvider);
  }

  public static PostCommentAppealUseCase newInstance(landaZo.core.data.repository.AppealRepository appealRepository, landaZo.core.data.repository.CommentRepository commentRepository, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return new PostCommentAppealUseCase(appealRepository, commentRepository, sharedPreferencesProvider);
  }
}
