/*
 * Fetches league leader data through PrimpyServiceProvider, either for one day or for a week of a
 * season, and hands each outcome to a single listener, passing null when the call fails or returns
 * no categories. Each request stores its parameters in fields that the optional polling thread
 * reads, so after startPolling the most recent request is re-sent at a fixed interval until
 * stopPolling shuts the thread down. Results arrive only through asynchronous Retrofit callbacks.
 */
package com.cydevia.dailyleaders;

import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.dailyleaders.model.DailyLeaders;
import com.cydevia.dailyleaders.model.LeadersBody;
import com.cydevia.debug.Diagnostics;
import com.cydevia.retrofit.primpy.PrimpyServiceProvider;
import com.cydevia.utils.PrimpyConst;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DailyLeaderRequestManager {

    private static final String TAG = DailyLeaderRequestListener.class.getSimpleName();
    private final String primpyLeague;
    /**
     * Null whenever polling is not running; startPolling and stopPolling use that null check to
     * detect repeated calls.
     */
    private ScheduledThreadPoolExecutor autoUpdateThreadPoolExecutor;
    private SimpleDateFormat dateFormatter = null; // lazy-init
    /**
     * These four fields hold the parameters of the last request so the polling task can replay it;
     * a non-null date takes priority over the weekly trio.
     */
    private Long dateToRequest = null;
    private Integer weekToRequest = null;
    private String yearToRequest = null;
    private String seasonTypeToRequest = null;

    /**
     * Receives both daily and weekly results as a LeadersBody, or null for failure or empty data.
     */
    private DailyLeaderRequestListener listener;

    public interface DailyLeaderRequestListener {
        void dailyLeadersLoaded(LeadersBody leadersBody);
    }

    public DailyLeaderRequestManager(final String league, DailyLeaderRequestListener dailyLeaderRequestListener) {
        // With diagnostics enabled a null listener fails fast here; otherwise it is only logged
        // and construction continues.
        if (dailyLeaderRequestListener == null) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw new IllegalArgumentException("dailyLeaderRequestListener not allowed to be null");
            }
            Diagnostics.e(TAG, "dailyLeaderRequestListener not allowed to be null");
        }
        this.primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league);
        listener = dailyLeaderRequestListener;
    }

    public void requestDailyLeaders(long date) {
        // A later weekly request clears this, so polling repeats whichever request came last.
        dateToRequest = date;
        Call<DailyLeaders> call = PrimpyServiceProvider.getService().getDailyLeaders(-3, primpyLeague, formatDate(date));
        call.enqueue(new Callback<DailyLeaders>() {
            @Override
            public void onResponse(Call<DailyLeaders> call, Response<DailyLeaders> response) {
                if (!response.isSuccessful()) {
                    // Non-2xx responses reuse the failure path with a null Throwable, which is why
                    // onFailure logs "<no message>" for t == null.
                    onFailure(call, null);
                    return;
                }
                DailyLeaders body = response.body();
                // An empty category list is treated like a missing body, so the listener sees null
                // rather than an empty result.
                if (body == null || body.getCategories() == null || body.getCategories().isEmpty()) {
                    listener.dailyLeadersLoaded(null);
                } else {
                    // The daily response is converted to LeadersBody so both request kinds reach
                    // the same listener method.
                    listener.dailyLeadersLoaded(body.getScoresDailyLeadersBody());
                }
            }

            @Override
            public void onFailure(Call<DailyLeaders> call, Throwable t) {
                Diagnostics.w(TAG, "Daily leaders call failed: " + (t == null ? "<no message>" : t.getMessage()));
                listener.dailyLeadersLoaded(null);
            }
        });
    }

    public void requestWeeklyLeaders(int week, String year, String seasonType) {
        dateToRequest = null;
        weekToRequest = week;
        yearToRequest = year;
        seasonTypeToRequest = seasonType;
        Call<LeadersBody> call = PrimpyServiceProvider.getService().getWeeklyLeaders(-3, primpyLeague, String.valueOf(weekToRequest), year, seasonType);
        call.enqueue(new Callback<LeadersBody>() {
            @Override
            public void onResponse(Call<LeadersBody> call, Response<LeadersBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                LeadersBody body = response.body();
                // Same empty-data rule as the daily request, checked on the leader categories
                // instead.
                if (body == null || body.getLeadersCategories() == null || body.getLeadersCategories().isEmpty()) {
                    listener.dailyLeadersLoaded(null);
                } else {
                    listener.dailyLeadersLoaded(body);
                }
            }

            @Override
            public void onFailure(Call<LeadersBody> call, Throwable t) {
                Diagnostics.w(TAG, "Weekly leaders call failed: " + (t == null ? "<no message>" : t.getMessage()));
                listener.dailyLeadersLoaded(null);
            }
        });
    }

    /**
     * Kicks off the autoupdate thread
     */
    public void startPolling() {
        if (autoUpdateThreadPoolExecutor != null) {
            Diagnostics.w(TAG, "Polling already started");
            return;
        }

        // Interval in seconds from app config; zero or negative leaves the executor null, so a
        // later stopPolling just logs "Polling already stopped".
        int pollingTimerSeconds = AppConfigManager.INSTANCE.getScoresPollingTimer();
        if (pollingTimerSeconds <= 0) {
            if (Diagnostics.getInstance().isEnabled()) {
                Diagnostics.w(TAG, "Daily leaders polling disabled via adsconfig!");
            }
            return;
        }

        // One thread, so polls never overlap; each run only enqueues an async call and returns
        // quickly. The first run waits one full interval, e.g. 30 seconds, so startPolling does
        // not fetch immediately.
        autoUpdateThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        autoUpdateThreadPoolExecutor.scheduleWithFixedDelay(() -> {
                    // A daily request never clears the weekly fields, but this check runs first,
                    // so a stored date always wins.
                    if (dateToRequest != null) {
                        requestDailyLeaders(dateToRequest);
                    } else if (weekToRequest != null && yearToRequest != null && seasonTypeToRequest != null) {
                        requestWeeklyLeaders(weekToRequest, yearToRequest, seasonTypeToRequest);
                    }
                },
                pollingTimerSeconds,
                pollingTimerSeconds,
                TimeUnit.SECONDS
        );
    }

    private String formatDate(long date) {
        // SimpleDateFormat is not thread-safe, and this method is called both by request callers
        // and by the polling thread, so creation and formatting share this lock.
        synchronized (this) {
            SimpleDateFormat dFormatter = dateFormatter;
            if (dFormatter == null) {
                dFormatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
                dateFormatter = dFormatter;
            }
            // Produces eight digits, year then month then day, in the device's default time zone,
            // since no zone is set on the formatter.
            return dFormatter.format(date);
        }
    }

    public void stopPolling() {
        if (autoUpdateThreadPoolExecutor == null) {
            Diagnostics.w(TAG, "Polling already stopped");
            return;
        }
        // Cancels pending scheduled runs, but calls already enqueued with Retrofit are not
        // cancelled and may still reach the listener.
        autoUpdateThreadPoolExecutor.shutdownNow();

        // We lose our autoUpdateThreadPoolExecutor at this point; startPolling() will recreate it.
        autoUpdateThreadPoolExecutor = null;
    }
}
