// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class GetUserIdUseCase_Factory implements Factory<GetUserIdUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider;

  public GetUserIdUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserIdUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserIdUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    return new GetUserIdUseCase_Factory(userRepositoryProvider);
  }

  public static GetUserIdUseCase newInstance(landaZo.core.data.repository.UserRepository userRepository) {
    return new GetUserIdUseCase(userRepository);
  }
}
