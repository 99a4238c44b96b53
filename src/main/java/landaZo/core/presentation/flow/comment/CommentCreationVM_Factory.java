/*
 * Builds fully wired CommentCreationVM instances for Dagger in two stages. get first resolves the
 * eleven comment-specific providers, passes them to the constructor through newInstance, then
 * resolves eleven more providers for the view model's base and hands each value to a static helper
 * on BaseFragmentViewModel_MembersInjector. Providers are only stored at construction and are
 * called afresh on every get, and newInstance always uses new, so each call yields a separate view
 * model. The post-construction steps repeat those of
 * CommentCreationVM_MembersInjector.injectMembers, so the two must change together when the shared
 * base dependencies change.
 */
package landaZo.core.presentation.flow.comment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.OWPermissionsProvider;
import landaZo.core.LandaZoSdkManager;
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
 * Splits its twenty-two providers into constructor inputs, the first eleven fields, and values
 * handed over after construction, the remaining eleven. The first group must match
 * CommentCreationVM's constructor parameters, and the second group must match the helpers on
 * BaseFragmentViewModel_MembersInjector.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentCreationVM_Factory implements Factory<CommentCreationVM> {
  // Fields from here through authorizationRepositoryProvider feed the CommentCreationVM
  // constructor in exactly this order.
  private final Provider<CreateCommentUseCase> createCommentUseCaseProvider;

  private final Provider<TypingCommentUseCase> typingCommentUseCaseProvider;

  private final Provider<CustomizeViewUseCase> customizeViewUseCaseProvider;

  private final Provider<CloudinarySignUseCase> cloudinarySignUseCaseProvider;

  private final Provider<GetConnectNetworksUseCase> getConnectedNetworksUseCaseProvider;

  private final Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider;

  private final Provider<GetUserMentionsUseCase> getUserMentionsUseCaseProvider;

  private final Provider<RateCommentUseCase> rateCommentUseCaseProvider;

  private final Provider<OWPermissionsProvider> permissionsProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  // Fields from here on are not constructor arguments; get resolves them only after the view model
  // exists.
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

  // Only captures the providers; nothing is resolved here, so building the factory cannot fail
  // because a dependency is unavailable, and a null provider only shows up as a
  // NullPointerException inside get.
  public CommentCreationVM_Factory(Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      Provider<TypingCommentUseCase> typingCommentUseCaseProvider,
      Provider<CustomizeViewUseCase> customizeViewUseCaseProvider,
      Provider<CloudinarySignUseCase> cloudinarySignUseCaseProvider,
      Provider<GetConnectNetworksUseCase> getConnectedNetworksUseCaseProvider,
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<GetUserMentionsUseCase> getUserMentionsUseCaseProvider,
      Provider<RateCommentUseCase> rateCommentUseCaseProvider,
      Provider<OWPermissionsProvider> permissionsProvider,
      Provider<CommentRepository> commentRepositoryProvider,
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
    this.createCommentUseCaseProvider = createCommentUseCaseProvider;
    this.typingCommentUseCaseProvider = typingCommentUseCaseProvider;
    this.customizeViewUseCaseProvider = customizeViewUseCaseProvider;
    this.cloudinarySignUseCaseProvider = cloudinarySignUseCaseProvider;
    this.getConnectedNetworksUseCaseProvider = getConnectedNetworksUseCaseProvider;
    this.viewActionCallbackUseCaseProvider = viewActionCallbackUseCaseProvider;
    this.getUserMentionsUseCaseProvider = getUserMentionsUseCaseProvider;
    this.rateCommentUseCaseProvider = rateCommentUseCaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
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

  // Order matters here. The constructor runs inside newInstance before any base helper is called,
  // so CommentCreationVM's constructor and initialisers run before this method hands over any base
  // value. The eleven constructor providers are evaluated left to right, as Java argument order
  // requires, and then the remaining providers one by one. If any get throws, the exception
  // propagates and the partly wired instance is never returned.
  @Override
  public CommentCreationVM get() {
    CommentCreationVM instance = newInstance(createCommentUseCaseProvider.get(), typingCommentUseCaseProvider.get(), customizeViewUseCaseProvider.get(), cloudinarySignUseCaseProvider.get(), getConnectedNetworksUseCaseProvider.get(), viewActionCallbackUseCaseProvider.get(), getUserMentionsUseCaseProvider.get(), rateCommentUseCaseProvider.get(), permissionsProvider.get(), commentRepositoryProvider.get(), authorizationRepositoryProvider.get());
    // Same calls in the same order as CommentCreationVM_MembersInjector.injectMembers, so an
    // instance built here receives its base values by the same route as one injected separately.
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
    // Every base helper has been applied once to this instance; nothing is cached, so a second get
    // builds and wires another view model.
    return instance;
  }

  // Static counterpart of the constructor with the providers in the same order; it returns the
  // concrete factory type rather than only the Factory interface.
  public static CommentCreationVM_Factory create(
      Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      Provider<TypingCommentUseCase> typingCommentUseCaseProvider,
      Provider<CustomizeViewUseCase> customizeViewUseCaseProvider,
      Provider<CloudinarySignUseCase> cloudinarySignUseCaseProvider,
      Provider<GetConnectNetworksUseCase> getConnectedNetworksUseCaseProvider,
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<GetUserMentionsUseCase> getUserMentionsUseCaseProvider,
      Provider<RateCommentUseCase> rateCommentUseCaseProvider,
      Provider<OWPermissionsProvider> permissionsProvider,
      Provider<CommentRepository> commentRepositoryProvider,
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
    return new CommentCreationVM_Factory(createCommentUseCaseProvider, typingCommentUseCaseProvider, customizeViewUseCaseProvider, cloudinarySignUseCaseProvider, getConnectedNetworksUseCaseProvider, viewActionCallbackUseCaseProvider, getUserMentionsUseCaseProvider, rateCommentUseCaseProvider, permissionsProvider, commentRepositoryProvider, authorizationRepositoryProvider, sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider, resourceProvider, sharedPreferencesProvider, sendEventUseCaseProvider, userUseCaseProvider, getSdkStateUseCaseProvider, owManagerProvider, applicationContextProvider, startLoginUIFlowUseCaseProvider);
  }

  // Plain construction path that takes resolved values instead of providers and calls no base
  // helper. A caller using it directly does not receive the shared base values from this method
  // and must supply them another way, for example through CommentCreationVM_MembersInjector.
  public static CommentCreationVM newInstance(CreateCommentUseCase createCommentUseCase,
      TypingCommentUseCase typingCommentUseCase, CustomizeViewUseCase customizeViewUseCase,
      CloudinarySignUseCase cloudinarySignUseCase,
      GetConnectNetworksUseCase getConnectedNetworksUseCase,
      ViewActionCallbackUseCase viewActionCallbackUseCase,
      GetUserMentionsUseCase getUserMentionsUseCase, RateCommentUseCase rateCommentUseCase,
      OWPermissionsProvider permissionsProvider, CommentRepository commentRepository,
      AuthorizationRepository authorizationRepository) {
    return new CommentCreationVM(createCommentUseCase, typingCommentUseCase, customizeViewUseCase, cloudinarySignUseCase, getConnectedNetworksUseCase, viewActionCallbackUseCase, getUserMentionsUseCase, rateCommentUseCase, permissionsProvider, commentRepository, authorizationRepository);
  }
}
