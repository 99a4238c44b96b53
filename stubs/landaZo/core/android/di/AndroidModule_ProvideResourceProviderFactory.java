// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideResourceProviderFactory implements Factory<landaZo.core.utils.ResourceProvider> {
  private final AndroidModule module;

  public AndroidModule_ProvideResourceProviderFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.utils.ResourceProvider get() {
    return provideResourceProvider(module);
  }

  public static AndroidModule_ProvideResourceProviderFactory create(AndroidModule module) {
    return new AndroidModule_ProvideResourceProviderFactory(module);
  }

  public static landaZo.core.utils.ResourceProvider provideResourceProvider(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider());
  }
}
