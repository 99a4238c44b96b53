/*
 * Builds NotificationsVM in two steps. Six repositories and notification use cases go through its
 * constructor, and twelve more dependencies are assigned afterwards through static setters.
 * Eighteen providers are stored at construction. On each get() call, the first six resolved values
 * go to newInstance, eleven go to BaseFragmentViewModel_MembersInjector, and the realtime service
 * goes to NotificationsVM_MembersInjector. Because the setters run only after the constructor
 * returns, the members they set are not yet assigned by this factory while the NotificationsVM
 * constructor is running.
 */
package landaZo.core.presentation.flow.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.data.repository.AuthorizationRepository;
import landaZo.core.data.repository.NotificationsRepository;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.domain.usecase.notifications.GetNotificationByIdUseCase;
import landaZo.core.domain.usecase.notifications.MarkAllNotificationsAsReadUseCase;
import landaZo.core.domain.usecase.notifications.MarkNotificationAsReadUseCase;
import landaZo.core.domain.usecase.notifications.ResetUnseenNotificationsUseCase;
import landaZo.core.presentation.base.BaseFragmentViewModel_MembersInjector;
import landaZo.core.utils.RealtimeDataService;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

public final class NotificationsVM_Factory implements Factory<NotificationsVM> {
  /**
   * This field and the five after it are the constructor-injected dependencies; they are the only
   * ones newInstance accepts.
   */
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<MarkNotificationAsReadUseCase> markNotificationAsReadUseCaseProvider;

  private final Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

  private final Provider<GetNotificationByIdUseCase> getNotificationByIdUseCaseProvider;

  private final Provider<ResetUnseenNotificationsUseCase> resetUnseenNotificationsUseCaseProvider;

  /**
   * From this field through startLoginUIFlowUseCaseProvider, the providers feed the eleven
   * BaseFragmentViewModel setters that are applied after construction. These are the same eleven
   * members that ConversationVM_MembersInjector fills for ConversationVM.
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
   * Unlike ConversationVM, where the realtime service is set through
   * BaseConversationViewModel_MembersInjector, here it is assigned through
   * NotificationsVM_MembersInjector.
   */
  private final Provider<RealtimeDataService> realtimeDataServiceProvider;

  /**
   * Stores all eighteen providers without calling get() on any of them. The parameter order is
   * fixed: the six constructor dependencies first, then the twelve members injected later.
   */
  public NotificationsVM_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<MarkNotificationAsReadUseCase> markNotificationAsReadUseCaseProvider,
      Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider,
      Provider<GetNotificationByIdUseCase> getNotificationByIdUseCaseProvider,
      Provider<ResetUnseenNotificationsUseCase> resetUnseenNotificationsUseCaseProvider,
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider, Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider,
      Provider<RealtimeDataService> realtimeDataServiceProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.markNotificationAsReadUseCaseProvider = markNotificationAsReadUseCaseProvider;
    this.markAllNotificationsAsReadUseCaseProvider = markAllNotificationsAsReadUseCaseProvider;
    this.getNotificationByIdUseCaseProvider = getNotificationByIdUseCaseProvider;
    this.resetUnseenNotificationsUseCaseProvider = resetUnseenNotificationsUseCaseProvider;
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
    this.realtimeDataServiceProvider = realtimeDataServiceProvider;
  }

  @Override
  public NotificationsVM get() {
    // The constructor runs before any setter below, so at this point only the six constructor
    // arguments have been supplied by this factory.
    NotificationsVM instance = newInstance(authorizationRepositoryProvider.get(), notificationsRepositoryProvider.get(), markNotificationAsReadUseCaseProvider.get(), markAllNotificationsAsReadUseCaseProvider.get(), getNotificationByIdUseCaseProvider.get(), resetUnseenNotificationsUseCaseProvider.get());
    // The base members are assigned only after the object exists. Code inside the NotificationsVM
    // constructor therefore cannot rely on these values having been set.
    BaseFragmentViewModel_MembersInjector.injectSdkManager(instance, sdkManagerProvider.get());
    BaseFragmentViewModel_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetConfigUseCase(instance, getConfigUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSharedPreferencesProvider(instance, sharedPreferencesProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSendEventUseCase(instance, sendEventUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetSdkStateUseCase(instance, getSdkStateUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectOwManager(instance, owManagerProvider.get());
    BaseFragmentViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    BaseFragmentViewModel_MembersInjector.injectStartLoginUIFlowUseCase(instance, startLoginUIFlowUseCaseProvider.get());
    // This is the last assignment; after it returns, every one of the eighteen dependencies has
    // been supplied.
    NotificationsVM_MembersInjector.injectRealtimeDataService(instance, realtimeDataServiceProvider.get());
    // The instance is handed back only once all twelve setters have completed.
    return instance;
  }

  /**
   * Equivalent to the constructor. With eighteen positional arguments, their order must match the
   * constructor's exactly, because each value is forwarded unchanged.
   */
  public static NotificationsVM_Factory create(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<MarkNotificationAsReadUseCase> markNotificationAsReadUseCaseProvider,
      Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider,
      Provider<GetNotificationByIdUseCase> getNotificationByIdUseCaseProvider,
      Provider<ResetUnseenNotificationsUseCase> resetUnseenNotificationsUseCaseProvider,
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider, Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider,
      Provider<RealtimeDataService> realtimeDataServiceProvider) {
    return new NotificationsVM_Factory(authorizationRepositoryProvider, notificationsRepositoryProvider, markNotificationAsReadUseCaseProvider, markAllNotificationsAsReadUseCaseProvider, getNotificationByIdUseCaseProvider, resetUnseenNotificationsUseCaseProvider, sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider, resourceProvider, sharedPreferencesProvider, sendEventUseCaseProvider, userUseCaseProvider, getSdkStateUseCaseProvider, owManagerProvider, applicationContextProvider, startLoginUIFlowUseCaseProvider, realtimeDataServiceProvider);
  }

  /**
   * Passes only the six constructor dependencies. An instance built directly through this method
   * receives none of the twelve members that get() sets afterwards, so the caller must supply
   * those separately.
   */
  public static NotificationsVM newInstance(AuthorizationRepository authorizationRepository,
      NotificationsRepository notificationsRepository,
      MarkNotificationAsReadUseCase markNotificationAsReadUseCase,
      MarkAllNotificationsAsReadUseCase markAllNotificationsAsReadUseCase,
      GetNotificationByIdUseCase getNotificationByIdUseCase,
      ResetUnseenNotificationsUseCase resetUnseenNotificationsUseCase) {
    return new NotificationsVM(authorizationRepository, notificationsRepository, markNotificationAsReadUseCase, markAllNotificationsAsReadUseCase, getNotificationByIdUseCase, resetUnseenNotificationsUseCase);
  }
}
