// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class UpdateExtractDataUseCase_Factory implements Factory<UpdateExtractDataUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider;

  public UpdateExtractDataUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public UpdateExtractDataUseCase get() {
    return newInstance(conversationRepositoryProvider.get());
  }

  public static UpdateExtractDataUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider) {
    return new UpdateExtractDataUseCase_Factory(conversationRepositoryProvider);
  }

  public static UpdateExtractDataUseCase newInstance(landaZo.core.data.repository.ConversationRepository conversationRepository) {
    return new UpdateExtractDataUseCase(conversationRepository);
  }
}
