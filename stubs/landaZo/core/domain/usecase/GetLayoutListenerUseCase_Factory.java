// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class GetLayoutListenerUseCase_Factory implements Factory<GetLayoutListenerUseCase> {
  private final javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider;

  public GetLayoutListenerUseCase_Factory(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
  }

  @Override
  public GetLayoutListenerUseCase get() {
    return newInstance(sdkManagerProvider.get());
  }

  public static GetLayoutListenerUseCase_Factory create(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    return new GetLayoutListenerUseCase_Factory(sdkManagerProvider);
  }

  public static GetLayoutListenerUseCase newInstance(landaZo.core.LandaZoSdkManager sdkManager) {
    return new GetLayoutListenerUseCase(sdkManager);
  }
}
