// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideDispatchersFactory implements Factory<landaZo.core.utils.coroutine.DispatchersProvider> {
  private final CoroutineModule module;

  public CoroutineModule_ProvideDispatchersFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.utils.coroutine.DispatchersProvider get() {
    return provideDispatchers(module);
  }

  public static CoroutineModule_ProvideDispatchersFactory create(CoroutineModule module) {
    return new CoroutineModule_ProvideDispatchersFactory(module);
  }

  public static landaZo.core.utils.coroutine.DispatchersProvider provideDispatchers(CoroutineModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatchers());
  }
}
