// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.api.interceptor;

import dagger.internal.Factory;

public final class HeaderInterceptor_Factory implements Factory<HeaderInterceptor> {
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;
  private final javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider;

  public HeaderInterceptor_Factory(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider) {
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return newInstance(sharedPreferencesProviderProvider.get(), resourceProviderProvider.get());
  }

  public static HeaderInterceptor_Factory create(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider) {
    return new HeaderInterceptor_Factory(sharedPreferencesProviderProvider, resourceProviderProvider);
  }

  public static HeaderInterceptor newInstance(landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider, landaZo.core.utils.ResourceProvider resourceProvider) {
    return new HeaderInterceptor(sharedPreferencesProvider, resourceProvider);
  }
}
