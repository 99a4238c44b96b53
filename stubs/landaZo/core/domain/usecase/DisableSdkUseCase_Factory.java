// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class DisableSdkUseCase_Factory implements Factory<DisableSdkUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider;

  public DisableSdkUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    this.sdkStateRepositoryProvider = sdkStateRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DisableSdkUseCase get() {
    return newInstance(sdkStateRepositoryProvider.get(), configRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static DisableSdkUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider) {
    return new DisableSdkUseCase_Factory(sdkStateRepositoryProvider, configRepositoryProvider, userRepositoryProvider);
  }

  public static DisableSdkUseCase newInstance(landaZo.core.data.repository.SdkStateRepository sdkStateRepository, landaZo.core.data.repository.ConfigRepository configRepository, landaZo.core.data.repository.UserRepository userRepository) {
    return new DisableSdkUseCase(sdkStateRepository, configRepository, userRepository);
  }
}
