// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

/**
 * Each get() takes one value from the comment-repository, conversation-use-case and
 * shared-preferences providers, in that order, and builds a new GetSocialReviewsSummaryUseCase
 * through newInstance; create() and the constructor only store the providers.
 */
public final class GetSocialReviewsSummaryUseCase_Factory implements Factory<GetSocialReviewsSummaryUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetConversationUseCase> getConversationUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public GetSocialReviewsSummaryUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetConversationUseCase> getConversationUseCaseProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.getConversationUseCaseProvider = getConversationUseCaseProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public GetSocialReviewsSummaryUseCase get() {
    return newInstance(commentRepositoryProvider.get(), getConversationUseCaseProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static GetSocialReviewsSummaryUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetConversationUseCase> getConversationUseCaseProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new GetSocialReviewsSummaryUseCase_Factory(commentRepositoryProvider, getConversationUseCaseProvider, sharedPreferencesProviderProvider);
  }

  public static GetSocialReviewsSummaryUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository, landaZo.core.domain.usecase.GetConversationUseCase getConversationUseCase, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return new GetSocialReviewsSummaryUseCase(commentRepository, getConversationUseCase, sharedPreferencesProvider);
  }
}
