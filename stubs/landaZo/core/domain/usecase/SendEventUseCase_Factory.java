// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class SendEventUseCase_Factory implements Factory<SendEventUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.TrackEventDelegateUseCase> trackEventDelegateUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.analytics.AnalyticsManager> analyticsManagerProvider;
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;
  private final javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider;
  private final javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider;

  public SendEventUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.TrackEventDelegateUseCase> trackEventDelegateUseCaseProvider, javax.inject.Provider<landaZo.core.analytics.AnalyticsManager> analyticsManagerProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider, javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.trackEventDelegateUseCaseProvider = trackEventDelegateUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.owManagerProvider = owManagerProvider;
  }

  @Override
  public SendEventUseCase get() {
    return newInstance(userRepositoryProvider.get(), getConfigUseCaseProvider.get(), trackEventDelegateUseCaseProvider.get(), analyticsManagerProvider.get(), sharedPreferencesProviderProvider.get(), resourceProviderProvider.get(), owManagerProvider.get());
  }

  public static SendEventUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.TrackEventDelegateUseCase> trackEventDelegateUseCaseProvider, javax.inject.Provider<landaZo.core.analytics.AnalyticsManager> analyticsManagerProvider, javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider, javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider) {
    return new SendEventUseCase_Factory(userRepositoryProvider, getConfigUseCaseProvider, trackEventDelegateUseCaseProvider, analyticsManagerProvider, sharedPreferencesProviderProvider, resourceProviderProvider, owManagerProvider);
  }

  public static SendEventUseCase newInstance(landaZo.core.data.repository.UserRepository userRepository, landaZo.core.domain.usecase.GetConfigUseCase getConfigUseCase, landaZo.core.domain.usecase.TrackEventDelegateUseCase trackEventDelegateUseCase, landaZo.core.analytics.AnalyticsManager analyticsManager, landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider, landaZo.core.utils.ResourceProvider resourceProvider, landaZo.common.api.OWManager owManager) {
    return new SendEventUseCase(userRepository, getConfigUseCase, trackEventDelegateUseCase, analyticsManager, sharedPreferencesProvider, resourceProvider, owManager);
  }
}
