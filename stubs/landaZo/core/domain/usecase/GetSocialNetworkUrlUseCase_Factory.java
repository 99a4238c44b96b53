// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

/**
 * Each get() takes the shared-preferences provider and then the resource provider, and builds a
 * new GetSocialNetworkUrlUseCase through newInstance.
 */
public final class GetSocialNetworkUrlUseCase_Factory implements Factory<GetSocialNetworkUrlUseCase> {
  private final javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider;
  private final javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider;

  public GetSocialNetworkUrlUseCase_Factory(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider) {
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public GetSocialNetworkUrlUseCase get() {
    return newInstance(sharedPreferencesProviderProvider.get(), resourceProviderProvider.get());
  }

  public static GetSocialNetworkUrlUseCase_Factory create(javax.inject.Provider<landaZo.core.data.source.preferences.SharedPreferencesProvider> sharedPreferencesProviderProvider, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider) {
    return new GetSocialNetworkUrlUseCase_Factory(sharedPreferencesProviderProvider, resourceProviderProvider);
  }

  public static GetSocialNetworkUrlUseCase newInstance(landaZo.core.data.source.preferences.SharedPreferencesProvider sharedPreferencesProvider, landaZo.core.utils.ResourceProvider resourceProvider) {
    return new GetSocialNetworkUrlUseCase(sharedPreferencesProvider, resourceProvider);
  }
}
