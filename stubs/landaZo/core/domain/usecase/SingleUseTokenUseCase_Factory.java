// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class SingleUseTokenUseCase_Factory implements Factory<SingleUseTokenUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.ProfileRepository> profileRepositoryProvider;

  public SingleUseTokenUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public SingleUseTokenUseCase get() {
    return newInstance(profileRepositoryProvider.get());
  }

  public static SingleUseTokenUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.ProfileRepository> profileRepositoryProvider) {
    return new SingleUseTokenUseCase_Factory(profileRepositoryProvider);
  }

  public static SingleUseTokenUseCase newInstance(landaZo.core.data.repository.ProfileRepository profileRepository) {
    return new SingleUseTokenUseCase(profileRepository);
  }
}
