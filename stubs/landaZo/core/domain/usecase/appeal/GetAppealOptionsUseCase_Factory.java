// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase.appeal;

import dagger.internal.Factory;

public final class GetAppealOptionsUseCase_Factory implements Factory<GetAppealOptionsUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider;

  public GetAppealOptionsUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider) {
    this.appealRepositoryProvider = appealRepositoryProvider;
  }

  @Override
  public GetAppealOptionsUseCase get() {
    return newInstance(appealRepositoryProvider.get());
  }

  public static GetAppealOptionsUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.AppealRepository> appealRepositoryProvider) {
    return new GetAppealOptionsUseCase_Factory(appealRepositoryProvider);
  }

  public static GetAppealOptionsUseCase newInstance(landaZo.core.data.repository.AppealRepository appealRepository) {
    return new GetAppealOptionsUseCase(appealRepository);
  }
}
