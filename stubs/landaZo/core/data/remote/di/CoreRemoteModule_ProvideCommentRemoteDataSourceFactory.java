// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRemoteModule_ProvideCommentRemoteDataSourceFactory implements Factory<landaZo.core.data.remote.datasource.CommentRemoteDataSource> {
  private final CoreRemoteModule module;
  private final javax.inject.Provider<landaZo.core.data.api.service.CommentService> commentServiceProvider;

  public CoreRemoteModule_ProvideCommentRemoteDataSourceFactory(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.CommentService> commentServiceProvider) {
    this.module = module;
    this.commentServiceProvider = commentServiceProvider;
  }

  @Override
  public landaZo.core.data.remote.datasource.CommentRemoteDataSource get() {
    return provideCommentRemoteDataSource(module, commentServiceProvider.get());
  }

  public static CoreRemoteModule_ProvideCommentRemoteDataSourceFactory create(CoreRemoteModule module, javax.inject.Provider<landaZo.core.data.api.service.CommentService> commentServiceProvider) {
    return new CoreRemoteModule_ProvideCommentRemoteDataSourceFactory(module, commentServiceProvider);
  }

  public static landaZo.core.data.remote.datasource.CommentRemoteDataSource provideCommentRemoteDataSource(CoreRemoteModule instance, landaZo.core.data.api.service.CommentService commentService) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommentRemoteDataSource(commentService));
  }
}
