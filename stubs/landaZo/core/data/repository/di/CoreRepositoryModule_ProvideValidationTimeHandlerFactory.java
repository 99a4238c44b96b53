// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryModule_ProvideValidationTimeHandlerFactory implements Factory<landaZo.core.data.repository.ConfigValidationTimeHandler> {
  private final CoreRepositoryModule module;

  public CoreRepositoryModule_ProvideValidationTimeHandlerFactory(CoreRepositoryModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.data.repository.ConfigValidationTimeHandler get() {
    return provideValidationTimeHandler(module);
  }

  public static CoreRepositoryModule_ProvideValidationTimeHandlerFactory create(CoreRepositoryModule module) {
    return new CoreRepositoryModule_ProvideValidationTimeHandlerFactory(module);
  }

  public static landaZo.core.data.repository.ConfigValidationTimeHandler provideValidationTimeHandler(CoreRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideValidationTimeHandler());
  }
}
