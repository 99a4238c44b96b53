// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class ViewActionCallbackUseCase_Factory implements Factory<ViewActionCallbackUseCase> {
  private final javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider;

  public ViewActionCallbackUseCase_Factory(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
  }

  @Override
  public ViewActionCallbackUseCase get() {
    return newInstance(sdkManagerProvider.get());
  }

  public static ViewActionCallbackUseCase_Factory create(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    return new ViewActionCallbackUseCase_Factory(sdkManagerProvider);
  }

  public static ViewActionCallbackUseCase newInstance(landaZo.core.LandaZoSdkManager sdkManager) {
    return new ViewActionCallbackUseCase(sdkManager);
  }
}
