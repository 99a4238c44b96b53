// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase.appeal;

import dagger.internal.Factory;

public final class IsEligibleToAppealUseCase_Factory implements Factory<IsEligibleToAppealUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider;

  public IsEligibleToAppealUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider) {
    this.appealRepositoryProvider = appealRepositoryProvider;
  }

  @Override
  public IsEligibleToAppealUseCase get() {
    return newInstance(appealRepositoryProvider.get());
  }

  public static IsEligibleToAppealUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider) {
    return new IsEligibleToAppealUseCase_Factory(appealRepositoryProvider);
  }

  public static IsEligibleToAppealUseCase newInstance(landaZo.core.data.repository.AppealRepository appealRepository) {
    return new IsEligibleToAppealUseCase(appealRepository);
  }
}
