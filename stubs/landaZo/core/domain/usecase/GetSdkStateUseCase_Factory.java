// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class GetSdkStateUseCase_Factory implements Factory<GetSdkStateUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider;

  public GetSdkStateUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider) {
    this.sdkStateRepositoryProvider = sdkStateRepositoryProvider;
  }

  @Override
  public GetSdkStateUseCase get() {
    return newInstance(sdkStateRepositoryProvider.get());
  }

  public static GetSdkStateUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.SdkStateRepository> sdkStateRepositoryProvider) {
    return new GetSdkStateUseCase_Factory(sdkStateRepositoryProvider);
  }

  public static GetSdkStateUseCase newInstance(landaZo.core.data.repository.SdkStateRepository sdkStateRepository) {
    return new GetSdkStateUseCase(sdkStateRepository);
  }
}
