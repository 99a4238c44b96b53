// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideLimitHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final NetworkModule module;
  private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.HeaderInterceptor> headerInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.ErrorHandlingInterceptor> errorHandlingInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.AuthenticationInterceptor> authenticationInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.MockInterceptor> mockInterceptorProvider;
  private final javax.inject.Provider<landaZo.core.data.api.interceptor.LimitInterceptor> limitInterceptorProvider;

  public NetworkModule_ProvideLimitHttpClientFactory(NetworkModule module, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.HeaderInterceptor> headerInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.ErrorHandlingInterceptor> errorHandlingInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.AuthenticationInterceptor> authenticationInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.MockInterceptor> mockInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.LimitInterceptor> limitInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.errorHandlingInterceptorProvider = errorHandlingInterceptorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    this.mockInterceptorProvider = mockInterceptorProvider;
    this.limitInterceptorProvider = limitInterceptorProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return provideLimitHttpClient(module, loggingInterceptorProvider.get(), headerInterceptorProvider.get(), errorHandlingInterceptorProvider.get(), authenticationInterceptorProvider.get(), mockInterceptorProvider.get(), limitInterceptorProvider.get());
  }

  public static NetworkModule_ProvideLimitHttpClientFactory create(NetworkModule module, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.HeaderInterceptor> headerInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.ErrorHandlingInterceptor> errorHandlingInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.AuthenticationInterceptor> authenticationInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.MockInterceptor> mockInterceptorProvider, javax.inject.Provider<landaZo.core.data.api.interceptor.LimitInterceptor> limitInterceptorProvider) {
    return new NetworkModule_ProvideLimitHttpClientFactory(module, loggingInterceptorProvider, headerInterceptorProvider, errorHandlingInterceptorProvider, authenticationInterceptorProvider, mockInterceptorProvider, limitInterceptorProvider);
  }

  public static okhttp3.OkHttpClient provideLimitHttpClient(NetworkModule instance, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, landaZo.core.data.api.interceptor.HeaderInterceptor headerInterceptor, landaZo.core.data.api.interceptor.ErrorHandlingInterceptor errorHandlingInterceptor, landaZo.core.data.api.interceptor.AuthenticationInterceptor authenticationInterceptor, landaZo.core.data.api.interceptor.MockInterceptor mockInterceptor, landaZo.core.data.api.interceptor.LimitInterceptor limitInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLimitHttpClient(loggingInterceptor, headerInterceptor, errorHandlingInterceptor, authenticationInterceptor, mockInterceptor, limitInterceptor));
  }
}
