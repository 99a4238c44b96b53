// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

/**
 * Each get() reads the config use case provider once and builds a new
 * GetRealtimeAvailabilityUseCase from it.
 */
public final class GetRealtimeAvailabilityUseCase_Factory implements Factory<GetRealtimeAvailabilityUseCase> {
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider;

  public GetRealtimeAvailabilityUseCase_Factory(javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider) {
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
  }

  @Override
  public GetRealtimeAvailabilityUseCase get() {
    return newInstance(getConfigUseCaseProvider.get());
  }

  public static GetRealtimeAvailabilityUseCase_Factory create(javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider) {
    return new GetRealtimeAvailabilityUseCase_Factory(getConfigUseCaseProvider);
  }

  public static GetRealtimeAvailabilityUseCase newInstance(landaZo.core.domain.usecase.GetConfigUseCase getConfigUseCase) {
    return new GetRealtimeAvailabilityUseCase(getConfigUseCase);
  }
}
