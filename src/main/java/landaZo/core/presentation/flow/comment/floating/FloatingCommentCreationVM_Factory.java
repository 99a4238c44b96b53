/*
 * Builds a FloatingCommentCreationVM in two stages: get() resolves twelve providers and passes
 * their values to the view model's constructor through newInstance, then resolves eleven more and
 * hands each to a static setter of BaseFragmentViewModel_MembersInjector on the new instance. The
 * factory keeps only the twenty-three providers and no view model, so every get() call runs both
 * stages again and returns a new object. create is a static route to the same constructor.
 * newInstance covers only the constructor stage, for callers that already hold resolved values.
 */
package landaZo.core.presentation.flow.comment.floating;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.OWPermissionsProvider;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.android.OWAccessoryViewManagerInternal;
import landaZo.core.data.repository.AuthorizationRepository;
import landaZo.core.data.repository.CommentRepository;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.CloudinarySignUseCase;
import landaZo.core.domain.usecase.CreateCommentUseCase;
import landaZo.core.domain.usecase.CustomizeViewUseCase;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetConnectNetworksUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.RateCommentUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.domain.usecase.TypingCommentUseCase;
import landaZo.core.domain.usecase.ViewActionCallbackUseCase;
import landaZo.core.domain.usecase.user.GetUserMentionsUseCase;
import landaZo.core.presentation.base.BaseFragmentViewModel_MembersInjector;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

/**
 * As a Factory, it can be handed to whatever needs FloatingCommentCreationVM instances and asked
 * for one through get(). Nothing is resolved or cached between calls; the only state is the final
 * provider fields set once in the constructor.
 */
public final class FloatingCommentCreationVM_Factory implements Factory<FloatingCommentCreationVM> {
  /**
   * The twelve fields from here through authorizationRepositoryProvider feed the constructor
   * stage, in the same order as the parameters of newInstance.
   */
  private final Provider<TypingCommentUseCase> typingCommentUseCaseProvider;

  private final Provider<CustomizeViewUseCase> customizeViewUseCaseProvider;

  private final Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider;

  private final Provider<OWAccessoryViewManagerInternal> accessoryViewManagerProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<CreateCommentUseCase> createCommentUseCaseProvider;

  private final Provider<CloudinarySignUseCase> cloudinarySignUseCaseProvider;

  private final Provider<GetConnectNetworksUseCase> getConnectedNetworksUseCaseProvider;

  private final Provider<GetUserMentionsUseCase> getUserMentionsUseCaseProvider;

  private final Provider<RateCommentUseCase> rateCommentUseCaseProvider;

  private final Provider<OWPermissionsProvider> permissionsProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * The eleven fields from here through startLoginUIFlowUseCaseProvider are used only after
   * construction, for the setter calls. They match the providers held by
   * FloatingCommentCreationVM_MembersInjector, in the same order.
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
   * Only stores the providers and calls get() on none of them, so no dependency is resolved until
   * get() runs. A null argument is accepted here and only fails, with a NullPointerException, when
   * get() first calls it.
   */
  public FloatingCommentCreationVM_Factory(
      Provider<TypingCommentUseCase> typingCommentUseCaseProvider,
      Provider<CustomizeViewUseCase> customizeViewUseCaseProvider,
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<OWAccessoryViewManagerInternal> accessoryViewManagerProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      Provider<CloudinarySignUseCase> cloudinarySignUseCaseProvider,
      Provider<GetConnectNetworksUseCase> getConnectedNetworksUseCaseProvider,
      Provider<GetUserMentionsUseCase> getUserMentionsUseCaseProvider,
      Provider<RateCommentUseCase> rateCommentUseCaseProvider,
      Provider<OWPermissionsProvider> permissionsProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider, Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    this.typingCommentUseCaseProvider = typingCommentUseCaseProvider;
    this.customizeViewUseCaseProvider = customizeViewUseCaseProvider;
    this.viewActionCallbackUseCaseProvider = viewActionCallbackUseCaseProvider;
    this.accessoryViewManagerProvider = accessoryViewManagerProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.createCommentUseCaseProvider = createCommentUseCaseProvider;
    this.cloudinarySignUseCaseProvider = cloudinarySignUseCaseProvider;
    this.getConnectedNetworksUseCaseProvider = getConnectedNetworksUseCaseProvider;
    this.getUserMentionsUseCaseProvider = getUserMentionsUseCaseProvider;
    this.rateCommentUseCaseProvider = rateCommentUseCaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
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

  @Override
  public FloatingCommentCreationVM get() {
    // Java evaluates arguments left to right, so each of the twelve providers is asked exactly
    // once per get() call, in parameter order. Whether a provider returns a shared or a new object
    // is up to that provider, not this factory.
    FloatingCommentCreationVM instance = newInstance(typingCommentUseCaseProvider.get(), customizeViewUseCaseProvider.get(), viewActionCallbackUseCaseProvider.get(), accessoryViewManagerProvider.get(), commentRepositoryProvider.get(), createCommentUseCaseProvider.get(), cloudinarySignUseCaseProvider.get(), getConnectedNetworksUseCaseProvider.get(), getUserMentionsUseCaseProvider.get(), rateCommentUseCaseProvider.get(), permissionsProvider.get(), authorizationRepositoryProvider.get());
    // These calls come after the constructor has returned, so the eleven values cannot reach the
    // constructor. Anything the view model does during construction runs before they are set. Each
    // provider is asked once, in field order.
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
    // The instance is returned only after all eleven setter calls. If any provider's get() throws,
    // the exception propagates out of this method and the half-built object is not returned.
    return instance;
  }

  /**
   * Static counterpart of the constructor. It takes the same twenty-three providers in the same
   * order, and like the constructor it resolves none of them. The return type is the concrete
   * factory class.
   */
  public static FloatingCommentCreationVM_Factory create(
      Provider<TypingCommentUseCase> typingCommentUseCaseProvider,
      Provider<CustomizeViewUseCase> customizeViewUseCaseProvider,
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<OWAccessoryViewManagerInternal> accessoryViewManagerProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      Provider<CloudinarySignUseCase> cloudinarySignUseCaseProvider,
      Provider<GetConnectNetworksUseCase> getConnectedNetworksUseCaseProvider,
      Provider<GetUserMentionsUseCase> getUserMentionsUseCaseProvider,
      Provider<RateCommentUseCase> rateCommentUseCaseProvider,
      Provider<OWPermissionsProvider> permissionsProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider, Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    // Passes every argument straight through in parameter order, so the field a provider lands in
    // depends only on its position. For example, the thirteenth argument becomes
    // sdkManagerProvider.
    return new FloatingCommentCreationVM_Factory(typingCommentUseCaseProvider, customizeViewUseCaseProvider, viewActionCallbackUseCaseProvider, accessoryViewManagerProvider, commentRepositoryProvider, createCommentUseCaseProvider, cloudinarySignUseCaseProvider, getConnectedNetworksUseCaseProvider, getUserMentionsUseCaseProvider, rateCommentUseCaseProvider, permissionsProvider, authorizationRepositoryProvider, sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider, resourceProvider, sharedPreferencesProvider, sendEventUseCaseProvider, userUseCaseProvider, getSdkStateUseCaseProvider, owManagerProvider, applicationContextProvider, startLoginUIFlowUseCaseProvider);
  }

  /**
   * Runs only the constructor stage, using values the caller has already resolved. The eleven
   * values that get() sets afterwards are left unset on the returned object unless the caller sets
   * them itself, for example with FloatingCommentCreationVM_MembersInjector.injectMembers.
   */
  public static FloatingCommentCreationVM newInstance(TypingCommentUseCase typingCommentUseCase,
      CustomizeViewUseCase customizeViewUseCase,
      ViewActionCallbackUseCase viewActionCallbackUseCase,
      OWAccessoryViewManagerInternal accessoryViewManager, CommentRepository commentRepository,
      CreateCommentUseCase createCommentUseCase, CloudinarySignUseCase cloudinarySignUseCase,
      GetConnectNetworksUseCase getConnectedNetworksUseCase,
      GetUserMentionsUseCase getUserMentionsUseCase, RateCommentUseCase rateCommentUseCase,
      OWPermissionsProvider permissionsProvider,
      AuthorizationRepository authorizationRepository) {
    return new FloatingCommentCreationVM(typingCommentUseCase, customizeViewUseCase, viewActionCallbackUseCase, accessoryViewManager, commentRepository, createCommentUseCase, cloudinarySignUseCase, getConnectedNetworksUseCase, getUserMentionsUseCase, rateCommentUseCase, permissionsProvider, authorizationRepository);
  }
}
