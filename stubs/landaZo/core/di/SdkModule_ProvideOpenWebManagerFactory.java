// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideOpenWebManagerFactory implements Factory<landaZo.common.api.OWManager> {
  private final SdkModule module;

  public SdkModule_ProvideOpenWebManagerFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public landaZo.common.api.OWManager get() {
    return provideOpenWebManager(module);
  }

  public static SdkModule_ProvideOpenWebManagerFactory create(SdkModule module) {
    return new SdkModule_ProvideOpenWebManagerFactory(module);
  }

  public static landaZo.common.api.OWManager provideOpenWebManager(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpenWebManager());
  }
}
