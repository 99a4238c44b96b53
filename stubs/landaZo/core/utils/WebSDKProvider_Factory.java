// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.utils;

import dagger.internal.Factory;

public final class WebSDKProvider_Factory implements Factory<WebSDKProvider> {

  public WebSDKProvider_Factory() {
  }

  @Override
  public WebSDKProvider get() {
    return newInstance();
  }

  public static WebSDKProvider_Factory create() {
    return new WebSDKProvider_Factory();
  }

  public static WebSDKProvider newInstance() {
    return new WebSDKProvider();
  }
}
