// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidePermissionsProviderFactory implements Factory<landaZo.core.OWPermissionsProvider> {
  private final AndroidModule module;
  private final javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider;

  public AndroidModule_ProvidePermissionsProviderFactory(AndroidModule module, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public landaZo.core.OWPermissionsProvider get() {
    return providePermissionsProvider(module, resourceProviderProvider.get());
  }

  public static AndroidModule_ProvidePermissionsProviderFactory create(AndroidModule module, javax.inject.Provider<landaZo.core.utils.ResourceProvider> resourceProviderProvider) {
    return new AndroidModule_ProvidePermissionsProviderFactory(module, resourceProviderProvider);
  }

  public static landaZo.core.OWPermissionsProvider providePermissionsProvider(AndroidModule instance, landaZo.core.utils.ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsProvider(resourceProvider));
  }
}
