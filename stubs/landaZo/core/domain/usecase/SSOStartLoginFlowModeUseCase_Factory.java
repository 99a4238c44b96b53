// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class SSOStartLoginFlowModeUseCase_Factory implements Factory<SSOStartLoginFlowModeUseCase> {
  private final javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider;

  public SSOStartLoginFlowModeUseCase_Factory(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
  }

  @Override
  public SSOStartLoginFlowModeUseCase get() {
    return newInstance(sdkManagerProvider.get());
  }

  public static SSOStartLoginFlowModeUseCase_Factory create(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    return new SSOStartLoginFlowModeUseCase_Factory(sdkManagerProvider);
  }

  public static SSOStartLoginFlowModeUseCase newInstance(landaZo.core.LandaZoSdkManager sdkManager) {
    return new SSOStartLoginFlowModeUseCase(sdkManager);
  }
}
