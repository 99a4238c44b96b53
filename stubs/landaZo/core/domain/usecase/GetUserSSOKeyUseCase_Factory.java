// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class GetUserSSOKeyUseCase_Factory implements Factory<GetUserSSOKeyUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider;

  public GetUserSSOKeyUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserSSOKeyUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserSSOKeyUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    return new GetUserSSOKeyUseCase_Factory(userRepositoryProvider);
  }

  public static GetUserSSOKeyUseCase newInstance(landaZo.core.data.repository.UserRepository userRepository) {
    return new GetUserSSOKeyUseCase(userRepository);
  }
}
