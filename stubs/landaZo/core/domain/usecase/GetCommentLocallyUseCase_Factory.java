// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

/**
 * Each get() asks the comment-repository provider and then the shared-preferences provider for one
 * value each, and hands both to newInstance, which builds a new GetCommentLocallyUseCase every
 * time.
 */
public final class GetCommentLocallyUseCase_Factory implements Factory<GetCommentLocallyUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public GetCommentLocallyUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public GetCommentLocallyUseCase get() {
    return newInstance(commentRepositoryProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static GetCommentLocallyUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new GetCommentLocallyUseCase_Factory(commentRepositoryProvider, sharedPreferencesProviderProvider);
  }

  public static GetCommentLocallyUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return new GetCommentLocallyUseCase(commentRepository, sharedPreferencesProvider);
  }
}
