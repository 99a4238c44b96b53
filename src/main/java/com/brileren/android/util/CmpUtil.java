/*
 * Translates the library's enums into Ketch types and back: the SDK log level into Ketch.LogLevel,
 * and the Ketch hide-experience status into the SDK's own HideExperienceStatus.
 */
package com.brileren.android.util;

import com.ketch.android.Ketch;
import com.brileren.android.cmp.HideExperienceStatus;
import com.brileren.android.configuration.LogLevel;

public class CmpUtil {

    public CmpUtil () {}


    /**
     * TRACE, DEBUG, INFO and WARN map one to one. Every other value, ERROR included, becomes Ketch
     * ERROR.
     */
    public Ketch.LogLevel mapToProviderLogLevel (LogLevel logLevel) {
        switch (logLevel) {
            case TRACE:
                return Ketch.LogLevel.TRACE;
            case DEBUG:
                return Ketch.LogLevel.DEBUG;
            case INFO:
                return Ketch.LogLevel.INFO;
            case WARN:
                return Ketch.LogLevel.WARN;
            default:
                return Ketch.LogLevel.ERROR;
        }
    }


    /**
     * The five known Ketch statuses map by name to upper-case constants. Any other status yields
     * NONE.
     */
    public HideExperienceStatus mapProviderHideExperienceStatus (
            com.ketch.android.data.HideExperienceStatus status) {
        switch(status) {
            case SetConsent:
                return HideExperienceStatus.SET_CONSENT;
            case InvokeRight:
                return HideExperienceStatus.INVOKE_RIGHT;
            case Close:
                return HideExperienceStatus.CLOSE;
            case CloseWithoutSettingConsent:
                return HideExperienceStatus.CLOSE_WITHOUT_SETTING_CONSENT;
            case WillNotShow:
                return HideExperienceStatus.WILL_NOT_SHOW;
            default:
                return HideExperienceStatus.NONE;
        }
    }

}
