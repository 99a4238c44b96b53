/*
 * Supplies a new AuthorizationLocalDataSource from its no-argument constructor each time get()
 * runs. The factory holds no state, so create() always returns the same instance held in
 * InstanceHolder.
 */
package landaZo.core.data.cache.datasource;

import dagger.internal.Factory;

public final class AuthorizationLocalDataSource_Factory implements Factory<AuthorizationLocalDataSource> {
  @Override
  public AuthorizationLocalDataSource get() {
    return newInstance();
  }

  public static AuthorizationLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthorizationLocalDataSource newInstance() {
    return new AuthorizationLocalDataSource();
  }

  private static final class InstanceHolder {
    private static final AuthorizationLocalDataSource_Factory INSTANCE = new AuthorizationLocalDataSource_Factory();
  }
}
