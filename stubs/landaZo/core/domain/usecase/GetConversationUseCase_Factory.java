// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

/**
 * Each get() takes one value from each of the four providers, in constructor order, and builds a
 * new GetConversationUseCase through newInstance; the providers are only stored until then.
 */
public final class GetConversationUseCase_Factory implements Factory<GetConversationUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider;

  public GetConversationUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetConversationUseCase get() {
    return newInstance(conversationRepositoryProvider.get(), commentRepositoryProvider.get(), getConfigUseCaseProvider.get(), userRepositoryProvider.get());
  }

  public static GetConversationUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    return new GetConversationUseCase_Factory(conversationRepositoryProvider, commentRepositoryProvider, getConfigUseCaseProvider, userRepositoryProvider);
  }

  public static GetConversationUseCase newInstance(landaZo.core.data.repository.ConversationRepository conversationRepository, landaZo.core.data.repository.CommentRepository commentRepository, landaZo.core.domain.usecase.GetConfigUseCase getConfigUseCase, landaZo.core.data.repository.UserRepository userRepository) {
    return new GetConversationUseCase(conversationRepository, commentRepository, getConfigUseCase, userRepository);
  }
}
