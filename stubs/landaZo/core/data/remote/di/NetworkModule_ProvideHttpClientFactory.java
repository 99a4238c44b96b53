// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final NetworkModule module;
  private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.ErrorHandlingInterceptor> errorHandlingInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.HeaderInterceptor> headerInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.AuthenticationInterceptor> authenticationInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.MockInterceptor> mockInterceptorProvider;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.ErrorHandlingInterceptor> errorHandlingInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.HeaderInterceptor> headerInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.AuthenticationInterceptor> authenticationInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.MockInterceptor> mockInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.errorHandlingInterceptorProvider = errorHandlingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    this.mockInterceptorProvider = mockInterceptorProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return provideHttpClient(module, loggingInterceptorProvider.get(), errorHandlingInterceptorProvider.get(), headerInterceptorProvider.get(), authenticationInterceptorProvider.get(), mockInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.ErrorHandlingInterceptor> errorHandlingInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.HeaderInterceptor> headerInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.AuthenticationInterceptor> authenticationInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.MockInterceptor> mockInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, loggingInterceptorProvider, errorHandlingInterceptorProvider, headerInterceptorProvider, authenticationInterceptorProvider, mockInterceptorProvider);
  }

  public static okhttp3.OkHttpClient provideHttpClient(NetworkModule instance, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, landaZo.core.data.api.interceptor.ErrorHandlingInterceptor errorHandlingInterceptor, landaZo.core.data.api.interceptor.HeaderInterceptor headerInterceptor, landaZo.core.data.api.interceptor.AuthenticationInterceptor authenticationInterceptor, landaZo.core.data.api.interceptor.MockInterceptor mockInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(loggingInterceptor, errorHandlingInterceptor, headerInterceptor, authenticationInterceptor, mockInterceptor));
  }
}
