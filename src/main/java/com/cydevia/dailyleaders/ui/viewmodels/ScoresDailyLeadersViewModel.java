/*
 * Exposes league leader results to the UI as LiveData by routing a lazily created
 * DailyLeaderRequestManager's listener into a MutableLiveData. setLeague must be called before any
 * refresh or polling method, because the manager is built on first use from the stored league.
 */
package com.cydevia.dailyleaders.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cydevia.dailyleaders.DailyLeaderRequestManager;
import com.cydevia.dailyleaders.model.LeadersBody;

import java.util.Objects;

public final class ScoresDailyLeadersViewModel extends ViewModel {

    private String league;
    private DailyLeaderRequestManager dailyLeaderRequestManager;
    private final MutableLiveData<LeadersBody> liveDailyLeaders = new MutableLiveData<>();

    public void setLeague(final String league) {
        this.league = league;
    }

    /**
     * Throws NullPointerException if setLeague was never called; the league is read only once, so
     * later setLeague calls do not change an existing manager.
     */
    private DailyLeaderRequestManager getDailyLeaderRequestManager() {
        DailyLeaderRequestManager dailyLeaderRequestManager = this.dailyLeaderRequestManager;
        if (dailyLeaderRequestManager == null) {
            String league = Objects.requireNonNull(this.league);
            // postValue can be called from any thread, unlike setValue, which matters because
            // results may come from network or polling threads; a null post means no data.
            DailyLeaderRequestManager.DailyLeaderRequestListener dailyLeaderRequestListener = liveDailyLeaders::postValue;
            dailyLeaderRequestManager = new DailyLeaderRequestManager(league, dailyLeaderRequestListener);
            this.dailyLeaderRequestManager = dailyLeaderRequestManager;
        }
        return dailyLeaderRequestManager;
    }

    public void refreshDaily(long dateMsec) {
        getDailyLeaderRequestManager().requestDailyLeaders(dateMsec);
    }

    public void refreshWeekly(int week, String year, String seasonType) {
        getDailyLeaderRequestManager().requestWeeklyLeaders(week, year, seasonType);
    }

    public LiveData<LeadersBody> getLiveDataList() {
        return liveDailyLeaders;
    }

    public void startPolling() {
        getDailyLeaderRequestManager().startPolling();
    }

    /**
     * If nothing was created yet, this builds a manager just to log that polling is already
     * stopped.
     */
    public void stopPolling() {
        getDailyLeaderRequestManager().stopPolling();
    }
}
