/*
 * Holds screen state in an Android ViewModel: an event media model and a highlight-badge flag,
 * each in a MutableLiveData that observers watch, plus a plain helper reference. The setters use
 * setValue, so they must run on the main thread. The getters return the MutableLiveData objects
 * themselves, so callers can also set values on them directly.
 */
package com.cydevia.eventdetails.v1.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;

public class GameDetailsViewModel extends ViewModel {

    private MutableLiveData<IEventMediaDataModel> eventMediaDataModelLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> showHighlightBadgeLiveData = new MutableLiveData<>();
    /**
     * Not LiveData, so changing it notifies no observer; it stays null until setEventInfoHelper is
     * called.
     */
    private GameDetailsEventInfoHelper eventInfoHelper;

    public MutableLiveData<IEventMediaDataModel> getEventMediaDataModel() {
        return eventMediaDataModelLiveData;
    }

    public void setEventMediaDataModel(IEventMediaDataModel model) {
        this.eventMediaDataModelLiveData.setValue(model);
    }

    public GameDetailsEventInfoHelper getEventInfoHelper() {
        return eventInfoHelper;
    }

    public void setEventInfoHelper(GameDetailsEventInfoHelper helper) {
        this.eventInfoHelper = helper;
    }

    public MutableLiveData<Boolean> getShowHighlightBadgeLiveData() {
        return showHighlightBadgeLiveData;
    }

    public void setShowHighlightBadgeLiveData(Boolean shouldShow) {
        this.showHighlightBadgeLiveData.setValue(shouldShow);
    }
}
