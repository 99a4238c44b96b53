// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class RefreshUserTokenUseCase_Factory implements Factory<RefreshUserTokenUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider;

  public RefreshUserTokenUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public RefreshUserTokenUseCase get() {
    return newInstance(userRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static RefreshUserTokenUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider) {
    return new RefreshUserTokenUseCase_Factory(userRepositoryProvider, authorizationRepositoryProvider);
  }

  public static RefreshUserTokenUseCase newInstance(landaZo.core.data.repository.UserRepository userRepository, landaZo.core.data.repository.AuthorizationRepository authorizationRepository) {
    return new RefreshUserTokenUseCase(userRepository, authorizationRepository);
  }
}
