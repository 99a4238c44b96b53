// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.presentation.flow.login;

import dagger.MembersInjector;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider;
  private final javax.inject.Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider;

  public LoginActivity_MembersInjector(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider, javax.inject.Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.owManagerProvider = owManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider, javax.inject.Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(owManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectOwManager(instance, owManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectOwManager(LoginActivity instance, landaZo.common.api.OWManager owManager) {
    instance.owManager = owManager;
  }

  public static void injectViewModelFactory(LoginActivity instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
