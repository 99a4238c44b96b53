// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideAccessoryManagerInternalFactory implements Factory<landaZo.core.android.OWAccessoryViewManagerInternal> {
  private final AndroidModule module;

  public AndroidModule_ProvideAccessoryManagerInternalFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.android.OWAccessoryViewManagerInternal get() {
    return provideAccessoryManagerInternal(module);
  }

  public static AndroidModule_ProvideAccessoryManagerInternalFactory create(AndroidModule module) {
    return new AndroidModule_ProvideAccessoryManagerInternalFactory(module);
  }

  public static landaZo.core.android.OWAccessoryViewManagerInternal provideAccessoryManagerInternal(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessoryManagerInternal());
  }
}
