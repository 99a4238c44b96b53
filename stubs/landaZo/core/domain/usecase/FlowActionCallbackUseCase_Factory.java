// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class FlowActionCallbackUseCase_Factory implements Factory<FlowActionCallbackUseCase> {
  private final javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider;

  public FlowActionCallbackUseCase_Factory(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
  }

  @Override
  public FlowActionCallbackUseCase get() {
    return newInstance(sdkManagerProvider.get());
  }

  public static FlowActionCallbackUseCase_Factory create(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    return new FlowActionCallbackUseCase_Factory(sdkManagerProvider);
  }

  public static FlowActionCallbackUseCase newInstance(landaZo.core.LandaZoSdkManager sdkManager) {
    return new FlowActionCallbackUseCase(sdkManager);
  }
}
