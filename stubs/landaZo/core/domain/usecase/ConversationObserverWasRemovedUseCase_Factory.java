// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class ConversationObserverWasRemovedUseCase_Factory implements Factory<ConversationObserverWasRemovedUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public ConversationObserverWasRemovedUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public ConversationObserverWasRemovedUseCase get() {
    return newInstance(commentRepositoryProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static ConversationObserverWasRemovedUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new ConversationObserverWasRemovedUseCase_Factory(commentRepositoryProvider, sharedPreferencesProviderProvider);
  }

  public static ConversationObserverWasRemovedUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return new ConversationObserverWasRemovedUseCase(commentRepository, sharedPreferencesProvider);
  }
}
