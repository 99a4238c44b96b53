package landaZo.core;

import com.cydevia.api.Api;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "landaZo.core";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "public";

  public static final String SPOT_IM_SDK_VERSION = "2.2.3";

  public static final String SPOT_IM_SDK_VERSION_CODE = "91";

  public static final String ENV_URL = Api.getHost() + "/";

  public static final String GIPHY_KEY_WEB = "YOUR_GIPHY_API_KEY";
}
