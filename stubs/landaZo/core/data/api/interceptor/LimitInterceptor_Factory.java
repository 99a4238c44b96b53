// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.api.interceptor;

import dagger.internal.Factory;

public final class LimitInterceptor_Factory implements Factory<LimitInterceptor> {
  private final javax.inject.Provider<landaZo.core.domain.usecase.DisableSdkUseCase> disableSdkUseCaseProvider;

  public LimitInterceptor_Factory(javax.inject.Provider<landaZo.core.domain.usecase.DisableSdkUseCase> disableSdkUseCaseProvider) {
    this.disableSdkUseCaseProvider = disableSdkUseCaseProvider;
  }

  @Override
  public LimitInterceptor get() {
    return newInstance(dagger.internal.DoubleCheck.lazy(disableSdkUseCaseProvider));
  }

  public static LimitInterceptor_Factory create(javax.inject.Provider<landaZo.core.domain.usecase.DisableSdkUseCase> disableSdkUseCaseProvider) {
    return new LimitInterceptor_Factory(disableSdkUseCaseProvider);
  }

  public static LimitInterceptor newInstance(dagger.Lazy<landaZo.core.domain.usecase.DisableSdkUseCase> disableSdkUseCase) {
    return new LimitInterceptor(disableSdkUseCase);
  }
}
