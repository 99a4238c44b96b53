// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideProfileRepositoryFactory implements Factory<landaZo.core.data.repository.ProfileRepository> {
  private final CoreRepositoryModule module;
  private final javax.inject.Provider<landaZo.core.data.remote.datasource.ProfileRemoteDataSource> remoteProvider;

  public CoreRepositoryModule_ProvideProfileRepositoryFactory(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.ProfileRemoteDataSource> remoteProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public landaZo.core.data.repository.ProfileRepository get() {
    return provideProfileRepository(module, remoteProvider.get());
  }

  public static CoreRepositoryModule_ProvideProfileRepositoryFactory create(CoreRepositoryModule module, javax.inject.Provider<landaZo.core.data.remote.datasource.ProfileRemoteDataSource> remoteProvider) {
    return new CoreRepositoryModule_ProvideProfileRepositoryFactory(module, remoteProvider);
  }

  public static landaZo.core.data.repository.ProfileRepository provideProfileRepository(CoreRepositoryModule instance, landaZo.core.data.remote.datasource.ProfileRemoteDataSource remote) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRepository(remote));
  }
}
