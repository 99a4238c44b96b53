// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideConversationRepositoryFactory implements Factory<landaZo.core.data.repository.ConversationRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.ConversationRemoteDataSource> conversationRemoteDataSourceProvider;

  public CoreRepositoryModule_ProvideConversationRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.ConversationRemoteDataSource> conversationRemoteDataSourceProvider) {
    this.module = module;
    this.conversationRemoteDataSourceProvider = conversationRemoteDataSourceProvider;
  }

  @Override
  public landaZo.core.data.repository.ConversationRepository get() {
    return provideConversationRepository(module, conversationRemoteDataSourceProvider.get());
  }

  public static CoreRepositoryModule_ProvideConversationRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.ConversationRemoteDataSource> conversationRemoteDataSourceProvider) {
    return new CoreRepositoryModule_ProvideConversationRepositoryFactory(module, conversationRemoteDataSourceProvider);
  }

  public static landaZo.core.data.repository.ConversationRepository provideConversationRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.ConversationRemoteDataSource conversationRemoteDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideConversationRepository(conversationRemoteDataSource));
  }
}
