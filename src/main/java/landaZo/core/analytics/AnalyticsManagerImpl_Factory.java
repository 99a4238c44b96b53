/*
 * Supplies AnalyticsManagerImpl objects to Dagger from four Providers: a Context, a
 * DispatchersProvider, an AnalyticsRepository and a SharedPreferencesProvider. The constructor
 * only stores the Providers. Each get() call then pulls one value from every Provider and passes
 * them through newInstance to the AnalyticsManagerImpl constructor. The factory keeps no result of
 * its own.
 */
package landaZo.core.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.core.data.repository.AnalyticsRepository;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

public final class AnalyticsManagerImpl_Factory implements Factory<AnalyticsManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<SharedPreferencesProvider> preferencesProvider;

  public AnalyticsManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SharedPreferencesProvider> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsManagerImpl get() {
    // The Providers are read in the same order as newInstance's parameters, and every call reads
    // them again, so each get() builds a separate AnalyticsManagerImpl.
    return newInstance(contextProvider.get(), dispatchersProvider.get(), analyticsRepositoryProvider.get(), preferencesProvider.get());
  }

  /**
   * Unlike the singleton factories in this package, this returns a new factory per call, because
   * each one holds its own set of Providers.
   */
  public static AnalyticsManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SharedPreferencesProvider> preferencesProvider) {
    return new AnalyticsManagerImpl_Factory(contextProvider, dispatchersProvider, analyticsRepositoryProvider, preferencesProvider);
  }

  /**
   * Static path for callers that already hold resolved dependencies; it skips the Providers and
   * calls the constructor directly.
   */
  public static AnalyticsManagerImpl newInstance(Context context,
      DispatchersProvider dispatchersProvider, AnalyticsRepository analyticsRepository,
      SharedPreferencesProvider preferences) {
    return new AnalyticsManagerImpl(context, dispatchersProvider, analyticsRepository, preferences);
  }
}
