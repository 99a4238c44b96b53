// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class GetConnectNetworksUseCase_Factory implements Factory<GetConnectNetworksUseCase> {
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider;

  public GetConnectNetworksUseCase_Factory(javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider) {
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
  }

  @Override
  public GetConnectNetworksUseCase get() {
    return newInstance(getConfigUseCaseProvider.get());
  }

  public static GetConnectNetworksUseCase_Factory create(javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider) {
    return new GetConnectNetworksUseCase_Factory(getConfigUseCaseProvider);
  }

  public static GetConnectNetworksUseCase newInstance(landaZo.core.domain.usecase.GetConfigUseCase getConfigUseCase) {
    return new GetConnectNetworksUseCase(getConfigUseCase);
  }
}
