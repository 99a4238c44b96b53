/*
 * Fills the fields of an existing LandaZoSdkManager. injectMembers() pulls one value from each of
 * eight providers and hands it to a matching static inject method, which writes it into one field.
 * The static methods can also be called alone to set a single field. Fields are written in a fixed
 * order, one after another.
 */
package landaZo.core;

import dagger.MembersInjector;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.android.OWAccessoryViewManagerInternal;
import landaZo.core.data.repository.AnalyticsRepository;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.utils.OWApplicationLifecycleListener;
import landaZo.core.utils.RealtimeDataService;
import landaZo.core.utils.ResourceProvider;

/**
 * Field injection for LandaZoSdkManager. The static inject methods assign fields directly, so those
 * fields must stay visible to this class in the landaZo.core package.
 */
public final class LandaZoSdkManager_MembersInjector implements MembersInjector<LandaZoSdkManager> {
  /**
   * Providers are kept rather than their values, so each injectMembers call fetches fresh values
   * and gets whatever each provider returns for that call.
   */
  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private final Provider<LandaZoCoroutineScope> coroutineScopeProvider;

  private final Provider<OWApplicationLifecycleListener> applicationLifecycleListenerProvider;

  private final Provider<RealtimeDataService> realtimeDataServiceProvider;

  private final Provider<OWAccessoryViewManagerInternal> accessoryViewManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<OWManager> owManagerProvider;

  /**
   * Stores providers only; nothing is fetched until injectMembers() runs.
   */
  public LandaZoSdkManager_MembersInjector(
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<LandaZoCoroutineScope> coroutineScopeProvider,
      Provider<OWApplicationLifecycleListener> applicationLifecycleListenerProvider,
      Provider<RealtimeDataService> realtimeDataServiceProvider,
      Provider<OWAccessoryViewManagerInternal> accessoryViewManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<OWManager> owManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.applicationLifecycleListenerProvider = applicationLifecycleListenerProvider;
    this.realtimeDataServiceProvider = realtimeDataServiceProvider;
    this.accessoryViewManagerProvider = accessoryViewManagerProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.owManagerProvider = owManagerProvider;
  }

  /**
   * Static factory with the constructor's parameter order, returned as the MembersInjector
   * interface so callers need only injectMembers().
   */
  public static MembersInjector<LandaZoSdkManager> create(
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<LandaZoCoroutineScope> coroutineScopeProvider,
      Provider<OWApplicationLifecycleListener> applicationLifecycleListenerProvider,
      Provider<RealtimeDataService> realtimeDataServiceProvider,
      Provider<OWAccessoryViewManagerInternal> accessoryViewManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<OWManager> owManagerProvider) {
    return new LandaZoSdkManager_MembersInjector(sharedPreferencesProvider, coroutineScopeProvider, applicationLifecycleListenerProvider, realtimeDataServiceProvider, accessoryViewManagerProvider, resourceProvider, analyticsRepositoryProvider, owManagerProvider);
  }

  /**
   * Steps run in order. If one provider throws, the fields assigned before it keep their new
   * values and the later fields keep their old ones.
   */
  @Override
  public void injectMembers(LandaZoSdkManager instance) {
    injectSharedPreferencesProvider(instance, sharedPreferencesProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectApplicationLifecycleListener(instance, applicationLifecycleListenerProvider.get());
    injectRealtimeDataService(instance, realtimeDataServiceProvider.get());
    injectAccessoryViewManager(instance, accessoryViewManagerProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectOwManager(instance, owManagerProvider.get());
  }

  /**
   * None of the inject methods checks for null, so a null argument overwrites the field with null.
   */
  public static void injectSharedPreferencesProvider(LandaZoSdkManager instance,
      SharedPreferencesProvider sharedPreferencesProvider) {
    instance.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static void injectCoroutineScope(LandaZoSdkManager instance,
      LandaZoCoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  public static void injectApplicationLifecycleListener(LandaZoSdkManager instance,
      OWApplicationLifecycleListener applicationLifecycleListener) {
    instance.applicationLifecycleListener = applicationLifecycleListener;
  }

  public static void injectRealtimeDataService(LandaZoSdkManager instance,
      RealtimeDataService realtimeDataService) {
    instance.realtimeDataService = realtimeDataService;
  }

  public static void injectAccessoryViewManager(LandaZoSdkManager instance,
      OWAccessoryViewManagerInternal accessoryViewManager) {
    instance.accessoryViewManager = accessoryViewManager;
  }

  public static void injectResourceProvider(LandaZoSdkManager instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectAnalyticsRepository(LandaZoSdkManager instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Each inject method overwrites its field on every call, so a second injectMembers replaces all
   * eight values.
   */
  public static void injectOwManager(LandaZoSdkManager instance, OWManager owManager) {
    instance.owManager = owManager;
  }
}
