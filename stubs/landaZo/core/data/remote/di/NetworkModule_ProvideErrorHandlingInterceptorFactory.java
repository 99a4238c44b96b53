// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.data.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideErrorHandlingInterceptorFactory implements Factory<landaZo.core.data.api.interceptor.ErrorHandlingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideErrorHandlingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public landaZo.core.data.api.interceptor.ErrorHandlingInterceptor get() {
    return provideErrorHandlingInterceptor(module);
  }

  public static NetworkModule_ProvideErrorHandlingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideErrorHandlingInterceptorFactory(module);
  }

  public static landaZo.core.data.api.interceptor.ErrorHandlingInterceptor provideErrorHandlingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandlingInterceptor());
  }
}
