// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class TypingCommentUseCase_Factory implements Factory<TypingCommentUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public TypingCommentUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public TypingCommentUseCase get() {
    return newInstance(commentRepositoryProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static TypingCommentUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new TypingCommentUseCase_Factory(commentRepositoryProvider, sharedPreferencesProviderProvider);
  }

  public static TypingCommentUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return new TypingCommentUseCase(commentRepository, sharedPreferencesProvider);
  }
}
