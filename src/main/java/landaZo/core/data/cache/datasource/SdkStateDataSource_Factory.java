/*
 * Returns a new SdkStateDataSource, built with no arguments, on each get() call.
 */
package landaZo.core.data.cache.datasource;

import dagger.internal.Factory;

public final class SdkStateDataSource_Factory implements Factory<SdkStateDataSource> {
  @Override
  public SdkStateDataSource get() {
    return newInstance();
  }

  public static SdkStateDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SdkStateDataSource newInstance() {
    return new SdkStateDataSource();
  }

  /**
   * The JVM initializes this holder on the first create() call, so every caller shares one
   * stateless factory.
   */
  private static final class InstanceHolder {
    private static final SdkStateDataSource_Factory INSTANCE = new SdkStateDataSource_Factory();
  }
}
