/*
 * Supplies LandaZoCoroutineScope instances for Dagger. create() or the constructor stores eleven
 * providers; get() draws one value from each and passes them to newInstance(), which calls the
 * scope's constructor directly. newInstance() can also be called on its own with ready-made
 * dependencies, skipping the providers entirely. No field changes after construction, so one
 * factory can serve repeated get() calls.
 */
package landaZo.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.core.android.configuration.AdditionalConfigurationProvider;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.CompleteSSOUseCase;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetConversationCountersUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.LogoutUseCase;
import landaZo.core.domain.usecase.ResetLocalSessionDataUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartSSOUseCase;
import landaZo.core.utils.coroutine.DispatchersProvider;

/**
 * Dagger factory for LandaZoCoroutineScope. It caches nothing, so every get() builds a new scope
 * and pulls a new value from each of the eleven providers. Any single-instance behaviour must come
 * from whoever holds this factory.
 */
public final class LandaZoCoroutineScope_Factory implements Factory<LandaZoCoroutineScope> {
  /**
   * Each field holds a provider, not a dependency, so the dependency is fetched at every get()
   * rather than once at construction. Whether repeated fetches return the same object depends on
   * the provider passed in.
   */
  private final Provider<StartSSOUseCase> startSSOUseCaseProvider;

  private final Provider<CompleteSSOUseCase> completeSSOUseCaseProvider;

  private final Provider<GetConfigUseCase> getConfigUseCaseProvider;

  private final Provider<GetConversationCountersUseCase> getConversationCountersUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Holds GetUserUseCase even though the name drops the get prefix; the same name is used in
   * create(), the constructor and get().
   */
  private final Provider<GetUserUseCase> userUseCaseProvider;

  private final Provider<SendEventUseCase> sendEventUseCaseProvider;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  /**
   * DispatchersProvider and SharedPreferencesProvider are dependency types wrapped in javax.inject
   * providers, so get() on these fields returns those provider objects.
   */
  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<AdditionalConfigurationProvider> additionalConfigurationProvider;

  private final Provider<ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so nothing is created and no provider can
   * throw until the first get().
   */
  public LandaZoCoroutineScope_Factory(
      Provider<StartSSOUseCase> startSSOUseCaseProvider,
      Provider<CompleteSSOUseCase> completeSSOUseCaseProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<GetConversationCountersUseCase> getConversationCountersUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<AdditionalConfigurationProvider> additionalConfigurationProvider,
      Provider<ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider) {
    this.startSSOUseCaseProvider = startSSOUseCaseProvider;
    this.completeSSOUseCaseProvider = completeSSOUseCaseProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.getConversationCountersUseCaseProvider = getConversationCountersUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.sendEventUseCaseProvider = sendEventUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.additionalConfigurationProvider = additionalConfigurationProvider;
    this.resetLocalSessionDataUseCaseProvider = resetLocalSessionDataUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so if one provider throws, the later providers are not
   * called and no scope is created.
   */
  @Override
  public LandaZoCoroutineScope get() {
    // The arguments follow the LandaZoCoroutineScope constructor order. All eleven parameter types
    // are distinct, so swapping two of them fails to compile instead of silently misassigning.
    return newInstance(
        startSSOUseCaseProvider.get(),
        completeSSOUseCaseProvider.get(),
        getConfigUseCaseProvider.get(),
        getConversationCountersUseCaseProvider.get(),
        logoutUseCaseProvider.get(),
        userUseCaseProvider.get(),
        sendEventUseCaseProvider.get(),
        sharedPreferencesProvider.get(),
        dispatchersProvider.get(),
        additionalConfigurationProvider.get(),
        resetLocalSessionDataUseCaseProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor, which it simply calls.
   */
  public static LandaZoCoroutineScope_Factory create(
      Provider<StartSSOUseCase> startSSOUseCaseProvider,
      Provider<CompleteSSOUseCase> completeSSOUseCaseProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<GetConversationCountersUseCase> getConversationCountersUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<AdditionalConfigurationProvider> additionalConfigurationProvider,
      Provider<ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider) {
    return new LandaZoCoroutineScope_Factory(
        startSSOUseCaseProvider,
        completeSSOUseCaseProvider,
        getConfigUseCaseProvider,
        getConversationCountersUseCaseProvider,
        logoutUseCaseProvider,
        userUseCaseProvider,
        sendEventUseCaseProvider,
        sharedPreferencesProvider,
        dispatchersProvider,
        additionalConfigurationProvider,
        resetLocalSessionDataUseCaseProvider);
  }

  /**
   * Does no null checks of its own; whatever it receives, including a null from a provider, goes
   * straight into the scope constructor.
   */
  public static LandaZoCoroutineScope newInstance(StartSSOUseCase startSSOUseCase,
      CompleteSSOUseCase completeSSOUseCase, GetConfigUseCase getConfigUseCase,
      GetConversationCountersUseCase getConversationCountersUseCase,
      LogoutUseCase logoutUseCase, GetUserUseCase userUseCase,
      SendEventUseCase sendEventUseCase, SharedPreferencesProvider sharedPreferencesProvider,
      DispatchersProvider dispatchersProvider,
      AdditionalConfigurationProvider additionalConfigurationProvider,
      ResetLocalSessionDataUseCase resetLocalSessionDataUseCase) {
    return new LandaZoCoroutineScope(startSSOUseCase, completeSSOUseCase, getConfigUseCase, getConversationCountersUseCase, logoutUseCase, userUseCase, sendEventUseCase, sharedPreferencesProvider, dispatchersProvider, additionalConfigurationProvider, resetLocalSessionDataUseCase);
  }
}
