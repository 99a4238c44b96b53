/*
 * Builds a new OWManagerImpl with no arguments on every get() call.
 */
package landaZo.core.api.impl;

import dagger.internal.Factory;

public final class OWManagerImpl_Factory implements Factory<OWManagerImpl> {
  @Override
  public OWManagerImpl get() {
    return newInstance();
  }

  public static OWManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OWManagerImpl newInstance() {
    return new OWManagerImpl();
  }

  /**
   * The JVM initializes this holder on the first create() call, which yields one shared factory.
   */
  private static final class InstanceHolder {
    private static final OWManagerImpl_Factory INSTANCE = new OWManagerImpl_Factory();
  }
}
