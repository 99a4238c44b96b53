// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class ActivateRealtimeUseCase_Factory implements Factory<ActivateRealtimeUseCase> {
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetRealtimeAvailabilityUseCase> getRealtimeAvailabilityUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;
  private final javax.inject.Provider<landaZo.core.utils.RealtimeDataService> realtimeDataServiceProvider;

  public ActivateRealtimeUseCase_Factory(javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetRealtimeAvailabilityUseCase> getRealtimeAvailabilityUseCaseProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.RealtimeDataService> realtimeDataServiceProvider) {
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.getRealtimeAvailabilityUseCaseProvider = getRealtimeAvailabilityUseCaseProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
    this.realtimeDataServiceProvider = realtimeDataServiceProvider;
  }

  @Override
  public ActivateRealtimeUseCase get() {
    return newInstance(getConfigUseCaseProvider.get(), getRealtimeAvailabilityUseCaseProvider.get(), sharedPreferencesProviderProvider.get(), realtimeDataServiceProvider.get());
  }

  public static ActivateRealtimeUseCase_Factory create(javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetRealtimeAvailabilityUseCase> getRealtimeAvailabilityUseCaseProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.RealtimeDataService> realtimeDataServiceProvider) {
    return new ActivateRealtimeUseCase_Factory(getConfigUseCaseProvider, getRealtimeAvailabilityUseCaseProvider, sharedPreferencesProviderProvider, realtimeDataServiceProvider);
  }

  public static ActivateRealtimeUseCase newInstance(landaZo.core.domain.usecase.GetConfigUseCase getConfigUseCase, landaZo.core.domain.usecase.GetRealtimeAvailabilityUseCase getRealtimeAvailabilityUseCase, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider, landaZo.core.utils.RealtimeDataService realtimeDataService) {
    return new ActivateRealtimeUseCase(getConfigUseCase, getRealtimeAvailabilityUseCase, sharedPreferencesProvider, realtimeDataService);
  }
}
