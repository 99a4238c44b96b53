// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideConversationRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.ConversationRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.ConversationService> conversationServiceProvider;

  public CoreRemoteModule_ProvideConversationRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.ConversationService> conversationServiceProvider) {
    this.module = module;
    this.conversationServiceProvider = conversationServiceProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.ConversationRemoteDataSource get() {
    return provideConversationRemoteDataSource(module, conversationServiceProvider.get());
  }

  public static CoreRemoteModule_ProvideConversationRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.ConversationService> conversationServiceProvider) {
    return new CoreRemoteModule_ProvideConversationRemoteDataSourceFactory(module, conversationServiceProvider);
  }

  public static landaZo.core.data.remote.datasource.ConversationRemoteDataSource provideConversationRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.ConversationService conversationService) {
    return Preconditions.checkNotNullFromProvides(instance.provideConversationRemoteDataSource(conversationService));
  }
}
