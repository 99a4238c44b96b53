// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

/**
 * Each get() takes the authorization repository and then the reset-session use case from their
 * providers, and builds a new LogoutUseCase through newInstance.
 */
public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider;

  public LogoutUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.resetLocalSessionDataUseCaseProvider = resetLocalSessionDataUseCaseProvider;
  }

  @Override
  public LogoutUseCase get() {
    return newInstance(authorizationRepositoryProvider.get(), resetLocalSessionDataUseCaseProvider.get());
  }

  public static LogoutUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider) {
    return new LogoutUseCase_Factory(authorizationRepositoryProvider, resetLocalSessionDataUseCaseProvider);
  }

  public static LogoutUseCase newInstance(landaZo.core.data.repository.AuthorizationRepository authorizationRepository, landaZo.core.domain.usecase.ResetLocalSessionDataUseCase resetLocalSessionDataUseCase) {
    return new LogoutUseCase(authorizationRepository, resetLocalSessionDataUseCase);
  }
}
