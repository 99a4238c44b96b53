// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class RealtimeUseCase_Factory implements Factory<RealtimeUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetUserIdUseCase> getUserIdUseCaseProvider;

  public RealtimeUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetUserIdUseCase> getUserIdUseCaseProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
  }

  @Override
  public RealtimeUseCase get() {
    return newInstance(conversationRepositoryProvider.get(), commentRepositoryProvider.get(), getUserIdUseCaseProvider.get());
  }

  public static RealtimeUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetUserIdUseCase> getUserIdUseCaseProvider) {
    return new RealtimeUseCase_Factory(conversationRepositoryProvider, commentRepositoryProvider, getUserIdUseCaseProvider);
  }

  public static RealtimeUseCase newInstance(landaZo.core.data.repository.ConversationRepository conversationRepository, landaZo.core.data.repository.CommentRepository commentRepository, landaZo.core.domain.usecase.GetUserIdUseCase getUserIdUseCase) {
    return new RealtimeUseCase(conversationRepository, commentRepository, getUserIdUseCase);
  }
}
