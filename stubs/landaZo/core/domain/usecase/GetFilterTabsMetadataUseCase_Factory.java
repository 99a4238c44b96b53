// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

/**
 * Each get() takes the conversation repository and then the resource provider, and builds a new
 * GetFilterTabsMetadataUseCase through newInstance.
 */
public final class GetFilterTabsMetadataUseCase_Factory implements Factory<GetFilterTabsMetadataUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider;

  public GetFilterTabsMetadataUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public GetFilterTabsMetadataUseCase get() {
    return newInstance(conversationRepositoryProvider.get(), resourceProviderProvider.get());
  }

  public static GetFilterTabsMetadataUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.ConversationRepository> conversationRepositoryProvider, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider) {
    return new GetFilterTabsMetadataUseCase_Factory(conversationRepositoryProvider, resourceProviderProvider);
  }

  public static GetFilterTabsMetadataUseCase newInstance(landaZo.core.data.repository.ConversationRepository conversationRepository, landaZo.core.utils.ResourceProvider resourceProvider) {
    return new GetFilterTabsMetadataUseCase(conversationRepository, resourceProvider);
  }
}
