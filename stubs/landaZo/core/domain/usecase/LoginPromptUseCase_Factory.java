// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class LoginPromptUseCase_Factory implements Factory<LoginPromptUseCase> {
  private final javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider;

  public LoginPromptUseCase_Factory(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
  }

  @Override
  public LoginPromptUseCase get() {
    return newInstance(sdkManagerProvider.get());
  }

  public static LoginPromptUseCase_Factory create(javax.inject.Provider<landaZo.core.LandaZoSdkManager> sdkManagerProvider) {
    return new LoginPromptUseCase_Factory(sdkManagerProvider);
  }

  public static LoginPromptUseCase newInstance(landaZo.core.LandaZoSdkManager sdkManager) {
    return new LoginPromptUseCase(sdkManager);
  }
}
