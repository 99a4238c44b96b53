// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class TrackEventDelegateUseCase_Factory implements Factory<TrackEventDelegateUseCase> {
  private final javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider;

  public TrackEventDelegateUseCase_Factory(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
  }

  @Override
  public TrackEventDelegateUseCase get() {
    return newInstance(sdkManagerProvider.get());
  }

  public static TrackEventDelegateUseCase_Factory create(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    return new TrackEventDelegateUseCase_Factory(sdkManagerProvider);
  }

  public static TrackEventDelegateUseCase newInstance(landaZo.core.LandaZoSdkManager sdkManager) {
    return new TrackEventDelegateUseCase(sdkManager);
  }
}
