// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.utils;

import dagger.internal.Factory;

public final class AuthenticationRenewer_Factory implements Factory<AuthenticationRenewer> {
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetUserUseCase> getUserUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider;

  public AuthenticationRenewer_Factory(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.domain.usecase.ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetUserUseCase> getUserUseCaseProvider, javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider, javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
    this.resetLocalSessionDataUseCaseProvider = resetLocalSessionDataUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.sdkManagerProvider = sdkManagerProvider;
  }

  @Override
  public AuthenticationRenewer get() {
    return newInstance(sharedPreferencesProviderProvider.get(), resetLocalSessionDataUseCaseProvider.get(), getUserUseCaseProvider.get(), configRepositoryProvider.get(), sdkManagerProvider.get());
  }

  public static AuthenticationRenewer_Factory create(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.domain.usecase.ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetUserUseCase> getUserUseCaseProvider, javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider, javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    return new AuthenticationRenewer_Factory(sharedPreferencesProviderProvider, resetLocalSessionDataUseCaseProvider, getUserUseCaseProvider, configRepositoryProvider, sdkManagerProvider);
  }

  public static AuthenticationRenewer newInstance(landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider, landaZo.core.domain.usecase.ResetLocalSessionDataUseCase resetLocalSessionDataUseCase, landaZo.core.domain.usecase.GetUserUseCase getUserUseCase, landaZo.core.data.repository.ConfigRepository configRepository, landaZo.core.LandaZoSdkManager sdkManager) {
    return new AuthenticationRenewer(sharedPreferencesProvider, resetLocalSessionDataUseCase, getUserUseCase, configRepository, sdkManager);
  }
}
