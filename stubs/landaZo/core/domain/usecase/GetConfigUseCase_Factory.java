// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

/**
 * Each get() pulls one value from each of the five providers, in constructor order, and passes
 * them through newInstance to a new GetConfigUseCase; create() and the constructor only store the
 * providers, so nothing is fetched until get() runs.
 */
public final class GetConfigUseCase_Factory implements Factory<GetConfigUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.AbTestGroupRepository> abTestGroupRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetUserUseCase> getUserUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public GetConfigUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.AbTestGroupRepository> abTestGroupRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetUserUseCase> getUserUseCaseProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.abTestGroupRepositoryProvider = abTestGroupRepositoryProvider;
    this.sdkStateRepositoryProvider = sdkStateRepositoryProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public GetConfigUseCase get() {
    return newInstance(configRepositoryProvider.get(), abTestGroupRepositoryProvider.get(), sdkStateRepositoryProvider.get(), getUserUseCaseProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static GetConfigUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.ConfigRepository> configRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.AbTestGroupRepository> abTestGroupRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetUserUseCase> getUserUseCaseProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new GetConfigUseCase_Factory(configRepositoryProvider, abTestGroupRepositoryProvider, sdkStateRepositoryProvider, getUserUseCaseProvider, sharedPreferencesProviderProvider);
  }

  public static GetConfigUseCase newInstance(landaZo.core.data.repository.ConfigRepository configRepository, landaZo.core.data.repository.AbTestGroupRepository abTestGroupRepository, landaZo.core.data.repository.SdkStateRepository sdkStateRepository, landaZo.core.domain.usecase.GetUserUseCase getUserUseCase, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return new GetConfigUseCase(configRepository, abTestGroupRepository, sdkStateRepository, getUserUseCase, sharedPreferencesProvider);
  }
}
