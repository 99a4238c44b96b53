// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideCommentRepositoryFactory implements Factory<landaZo.core.data.repository.CommentRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.CommentRemoteDataSource> commentRemoteDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.cache.service.CommentLocalDataSource> commentLocalDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.cache.service.CommentLocalDataSource> commentThreadLocalDataSourceProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public CoreRepositoryModule_ProvideCommentRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.CommentRemoteDataSource> commentRemoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.service.CommentLocalDataSource> commentLocalDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.service.CommentLocalDataSource> commentThreadLocalDataSourceProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.module = module;
    this.commentRemoteDataSourceProvider = commentRemoteDataSourceProvider;
    this.commentLocalDataSourceProvider = commentLocalDataSourceProvider;
    this.commentThreadLocalDataSourceProvider = commentThreadLocalDataSourceProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public landaZo.core.data.repository.CommentRepository get() {
    return provideCommentRepository(module, commentRemoteDataSourceProvider.get(), commentLocalDataSourceProvider.get(), commentThreadLocalDataSourceProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static CoreRepositoryModule_ProvideCommentRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.CommentRemoteDataSource> commentRemoteDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.service.CommentLocalDataSource> commentLocalDataSourceProvider, javax.inject.Provider<landaZo.core.data.cache.service.CommentLocalDataSource> commentThreadLocalDataSourceProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new CoreRepositoryModule_ProvideCommentRepositoryFactory(module, commentRemoteDataSourceProvider, commentLocalDataSourceProvider, commentThreadLocalDataSourceProvider, sharedPreferencesProviderProvider);
  }

  public static landaZo.core.data.repository.CommentRepository provideCommentRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.CommentRemoteDataSource commentRemoteDataSource, landaZo.core.data.cache.service.CommentLocalDataSource commentLocalDataSource, landaZo.core.data.cache.service.CommentLocalDataSource commentThreadLocalDataSource, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommentRepository(commentRemoteDataSource, commentLocalDataSource, commentThreadLocalDataSource, sharedPreferencesProvider));
  }
}
