// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.api.interceptor;

import dagger.internal.Factory;

public final class AuthenticationInterceptor_Factory implements Factory<AuthenticationInterceptor> {
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;
  private final javax.inject.Provider<landaZo.core.utils.AuthenticationRenewer> authenticationRenewerProvider;

  public AuthenticationInterceptor_Factory(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.AuthenticationRenewer> authenticationRenewerProvider) {
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
    this.authenticationRenewerProvider = authenticationRenewerProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    return newInstance(sharedPreferencesProviderProvider.get(), dagger.internal.DoubleCheck.lazy(authenticationRenewerProvider));
  }

  public static AuthenticationInterceptor_Factory create(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.AuthenticationRenewer> authenticationRenewerProvider) {
    return new AuthenticationInterceptor_Factory(sharedPreferencesProviderProvider, authenticationRenewerProvider);
  }

  public static AuthenticationInterceptor newInstance(landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider, dagger.Lazy<landaZo.core.utils.AuthenticationRenewer> authenticationRenewer) {
    return new AuthenticationInterceptor(sharedPreferencesProvider, authenticationRenewer);
  }
}
