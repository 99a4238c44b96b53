/*
 * Sets three dependencies on a BaseFragment after the fragment exists: an OWManager, a
 * ResourceProvider and a ViewModelProvider.Factory. injectMembers pulls one value from each
 * provider and passes it to the matching static setter, which assigns the fragment's field
 * directly. The four type parameters only mirror those of BaseFragment so the injector fits any
 * concrete fragment type; no code here depends on them.
 */
package landaZo.core.sample.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.presentation.base.BaseFragmentViewModel;
import landaZo.core.utils.ResourceProvider;

/**
 * Holds only the three providers, so a single injector can serve many fragments of the same
 * parameterised type.
 */
public final class BaseFragment_MembersInjector<B extends ViewBinding, VM extends BaseFragmentViewModel<ARGS>, VMC extends BaseViewModelContract, ARGS extends BaseArgs> implements MembersInjector<BaseFragment<B, VM, VMC, ARGS>> {
  private final Provider<OWManager> owManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public BaseFragment_MembersInjector(Provider<OWManager> owManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.owManagerProvider = owManagerProvider;
    this.resourceProvider = resourceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <B extends ViewBinding, VM extends BaseFragmentViewModel<ARGS>, VMC extends BaseViewModelContract, ARGS extends BaseArgs> MembersInjector<BaseFragment<B, VM, VMC, ARGS>> create(
      Provider<OWManager> owManagerProvider, Provider<ResourceProvider> resourceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector<B, VM, VMC, ARGS>(owManagerProvider, resourceProvider, viewModelFactoryProvider);
  }

  /**
   * Sets the fields in the order OWManager, ResourceProvider, view-model factory, calling each
   * provider's get() once per call.
   */
  @Override
  public void injectMembers(BaseFragment<B, VM, VMC, ARGS> instance) {
    injectOwManager(instance, owManagerProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setters write BaseFragment fields directly. Those fields therefore need at least
   * package access within landaZo.core.sample.ui. Making them private would break this class.
   */
  public static <B extends ViewBinding, VM extends BaseFragmentViewModel<ARGS>, VMC extends BaseViewModelContract, ARGS extends BaseArgs> void injectOwManager(
      BaseFragment<B, VM, VMC, ARGS> instance, OWManager owManager) {
    instance.owManager = owManager;
  }

  public static <B extends ViewBinding, VM extends BaseFragmentViewModel<ARGS>, VMC extends BaseViewModelContract, ARGS extends BaseArgs> void injectResourceProvider(
      BaseFragment<B, VM, VMC, ARGS> instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static <B extends ViewBinding, VM extends BaseFragmentViewModel<ARGS>, VMC extends BaseViewModelContract, ARGS extends BaseArgs> void injectViewModelFactory(
      BaseFragment<B, VM, VMC, ARGS> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
