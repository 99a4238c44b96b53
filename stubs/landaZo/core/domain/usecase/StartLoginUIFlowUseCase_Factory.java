// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class StartLoginUIFlowUseCase_Factory implements Factory<StartLoginUIFlowUseCase> {
  private final javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider;

  public StartLoginUIFlowUseCase_Factory(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
  }

  @Override
  public StartLoginUIFlowUseCase get() {
    return newInstance(sdkManagerProvider.get());
  }

  public static StartLoginUIFlowUseCase_Factory create(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    return new StartLoginUIFlowUseCase_Factory(sdkManagerProvider);
  }

  public static StartLoginUIFlowUseCase newInstance(landaZo.core.LandaZoSdkManager sdkManager) {
    return new StartLoginUIFlowUseCase(sdkManager);
  }
}
