// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class ResetLocalSessionDataUseCase_Factory implements Factory<ResetLocalSessionDataUseCase> {
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> analyticsRepositoryProvider;

  public ResetLocalSessionDataUseCase_Factory(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> analyticsRepositoryProvider) {
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public ResetLocalSessionDataUseCase get() {
    return newInstance(sharedPreferencesProviderProvider.get(), authorizationRepositoryProvider.get(), userRepositoryProvider.get(), notificationsRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static ResetLocalSessionDataUseCase_Factory create(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.data.repository.AuthorizationRepository> authorizationRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.UserRepository> userRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.NotificationsRepository> notificationsRepositoryProvider, javax.inject.Provider<landaZo.core.data.repository.AnalyticsRepository> analyticsRepositoryProvider) {
    return new ResetLocalSessionDataUseCase_Factory(sharedPreferencesProviderProvider, authorizationRepositoryProvider, userRepositoryProvider, notificationsRepositoryProvider, analyticsRepositoryProvider);
  }

  public static ResetLocalSessionDataUseCase newInstance(landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider, landaZo.core.data.repository.AuthorizationRepository authorizationRepository, landaZo.core.data.repository.UserRepository userRepository, landaZo.core.data.repository.NotificationsRepository notificationsRepository, landaZo.core.data.repository.AnalyticsRepository analyticsRepository) {
    return new ResetLocalSessionDataUseCase(sharedPreferencesProvider, authorizationRepository, userRepository, notificationsRepository, analyticsRepository);
  }
}
