// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider;

  public GetUserUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    return new GetUserUseCase_Factory(userRepositoryProvider);
  }

  public static GetUserUseCase newInstance(landaZo.core.data.repository.UserRepository userRepository) {
    return new GetUserUseCase(userRepository);
  }
}
