/*
 * Assigns the eleven dependency fields shared by every BaseFragmentViewModel. create and the
 * constructor only keep the providers, and injectMembers later asks each one once and hands the
 * value to a public static setter per field. BaseConversationViewModel_MembersInjector calls these
 * same setters for its inherited fields, so both injectors depend on their names and signatures.
 */
package landaZo.core.presentation.base;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.sample.ui.BaseArgs;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

/**
 * ARGS keeps the instance type precise for callers and has no effect at run time.
 */
public final class BaseFragmentViewModel_MembersInjector<ARGS extends BaseArgs>
    implements MembersInjector<BaseFragmentViewModel<ARGS>> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches fresh results.
   * Whether these are new objects or shared ones depends on how each provider is scoped.
   */
  private final Provider<LandaZoSdkManager> sdkManagerProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<GetConfigUseCase> getConfigUseCaseProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private final Provider<SendEventUseCase> sendEventUseCaseProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  private final Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider;

  private final Provider<OWManager> owManagerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider;

  /**
   * Arguments are not checked. A null provider fails with NullPointerException only when
   * injectMembers calls get on it.
   */
  public BaseFragmentViewModel_MembersInjector(
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.resourceProvider = resourceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sendEventUseCaseProvider = sendEventUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.getSdkStateUseCaseProvider = getSdkStateUseCaseProvider;
    this.owManagerProvider = owManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.startLoginUIFlowUseCaseProvider = startLoginUIFlowUseCaseProvider;
  }

  /**
   * Returns the same injector the constructor would. Arguments are passed by position, and since
   * all eleven provider types differ, a misordered call does not compile.
   */
  public static <ARGS extends BaseArgs> MembersInjector<BaseFragmentViewModel<ARGS>> create(
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    return new BaseFragmentViewModel_MembersInjector<ARGS>(
      sdkManagerProvider,
      dispatchersProvider,
      getConfigUseCaseProvider,
      resourceProvider,
      sharedPreferencesProvider,
      sendEventUseCaseProvider,
      userUseCaseProvider,
      getSdkStateUseCaseProvider,
      owManagerProvider,
      applicationContextProvider,
      startLoginUIFlowUseCaseProvider);
  }

  /**
   * Must run after the view model is constructed, because fields written here are not yet set for
   * earlier code such as the constructor. A null instance throws NullPointerException at the first
   * assignment.
   */
  @Override
  public void injectMembers(BaseFragmentViewModel<ARGS> instance) {
    // Each get runs once per call, in field order. With plain assignments the order changes
    // nothing, but a provider that throws leaves every later field unset while the earlier ones
    // stay assigned.
    injectSdkManager(instance, sdkManagerProvider.get());
    injectDispatchers(instance, dispatchersProvider.get());
    injectGetConfigUseCase(instance, getConfigUseCaseProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectSharedPreferencesProvider(instance, sharedPreferencesProvider.get());
    injectSendEventUseCase(instance, sendEventUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectGetSdkStateUseCase(instance, getSdkStateUseCaseProvider.get());
    injectOwManager(instance, owManagerProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
    injectStartLoginUIFlowUseCase(instance, startLoginUIFlowUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so sdkManager must be reachable from this package; a private field
   * would not compile. The value is stored as given, including null.
   */
  public static <ARGS extends BaseArgs> void injectSdkManager(
      BaseFragmentViewModel<ARGS> instance, LandaZoSdkManager sdkManager) {
    instance.sdkManager = sdkManager;
  }

  public static <ARGS extends BaseArgs> void injectDispatchers(
      BaseFragmentViewModel<ARGS> instance, DispatchersProvider dispatchers) {
    instance.dispatchers = dispatchers;
  }

  public static <ARGS extends BaseArgs> void injectGetConfigUseCase(
      BaseFragmentViewModel<ARGS> instance, GetConfigUseCase getConfigUseCase) {
    instance.getConfigUseCase = getConfigUseCase;
  }

  public static <ARGS extends BaseArgs> void injectResourceProvider(
      BaseFragmentViewModel<ARGS> instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static <ARGS extends BaseArgs> void injectSharedPreferencesProvider(
      BaseFragmentViewModel<ARGS> instance, SharedPreferencesProvider sharedPreferencesProvider) {
    instance.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static <ARGS extends BaseArgs> void injectSendEventUseCase(
      BaseFragmentViewModel<ARGS> instance, SendEventUseCase sendEventUseCase) {
    instance.sendEventUseCase = sendEventUseCase;
  }

  public static <ARGS extends BaseArgs> void injectUserUseCase(
      BaseFragmentViewModel<ARGS> instance, GetUserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static <ARGS extends BaseArgs> void injectGetSdkStateUseCase(
      BaseFragmentViewModel<ARGS> instance, GetSdkStateUseCase getSdkStateUseCase) {
    instance.getSdkStateUseCase = getSdkStateUseCase;
  }

  public static <ARGS extends BaseArgs> void injectOwManager(
      BaseFragmentViewModel<ARGS> instance, OWManager owManager) {
    instance.owManager = owManager;
  }

  /**
   * The Context is stored exactly as the bound provider returns it, with no check of which kind of
   * Context it is.
   */
  public static <ARGS extends BaseArgs> void injectApplicationContext(
      BaseFragmentViewModel<ARGS> instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  /**
   * This is the last of the eleven setters. The conversation injector calls it and the ten above,
   * so changing a name or signature here breaks that caller as well.
   */
  public static <ARGS extends BaseArgs> void injectStartLoginUIFlowUseCase(
      BaseFragmentViewModel<ARGS> instance, StartLoginUIFlowUseCase startLoginUIFlowUseCase) {
    instance.startLoginUIFlowUseCase = startLoginUIFlowUseCase;
  }
}
