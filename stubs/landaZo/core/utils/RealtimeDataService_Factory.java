// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.utils;

import dagger.internal.Factory;

public final class RealtimeDataService_Factory implements Factory<RealtimeDataService> {
  private final javax.inject.Provider<landaZo.core.domain.usecase.RealtimeUseCase> realtimeUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;

  public RealtimeDataService_Factory(javax.inject.Provider<landaZo.core.domain.usecase.RealtimeUseCase> realtimeUseCaseProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    this.realtimeUseCaseProvider = realtimeUseCaseProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
  }

  @Override
  public RealtimeDataService get() {
    return newInstance(realtimeUseCaseProvider.get(), sharedPreferencesProviderProvider.get());
  }

  public static RealtimeDataService_Factory create(javax.inject.Provider<landaZo.core.domain.usecase.RealtimeUseCase> realtimeUseCaseProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider) {
    return new RealtimeDataService_Factory(realtimeUseCaseProvider, sharedPreferencesProviderProvider);
  }

  public static RealtimeDataService newInstance(landaZo.core.domain.usecase.RealtimeUseCase realtimeUseCase, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider) {
    return new RealtimeDataService(realtimeUseCase, sharedPreferencesProvider);
  }
}
