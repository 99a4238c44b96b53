/*
 * Collects push alert tracking values into a flat string map that can be passed along as a
 * Parcelable. The nested Builder holds the canonical push id plus optional fields. build() copies
 * into the map, under fixed keys, only the strings that are non-empty and the flags that are true,
 * so an absent value is an absent key rather than a null or false entry. The typed getters read
 * back from that same map, and parceling writes and restores the map alone.
 */
package com.cydevia.utils.alerttracking;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Captures the values necessary for alert tracking.  Use the Builder to construct an instance.
 **/
@SuppressWarnings("UnusedDeclaration")
public class AlertTrackingDetails implements Parcelable
{
    /**
     * Holds every tracked value. The keys are the literal strings written in build() and read by
     * the getters, so renaming a key in one place must be mirrored in the other.
     */
    private Map<String,String> alertTrackingValues = new HashMap<>();

    /**
     * Mutable staging area: none of its fields reach the map until build() runs, and each build()
     * call creates a separate instance from the current field values.
     */
    public static class Builder
    {
        private String alertId;
        private String alertAction;
        private String alertType;
        private String alertSender;
        private String alertText;
        private boolean isInAppMessage;
        private String alertLeague;
        private boolean isVideoReminderNotification;

        /**
         * Initializes the <code>Builder</code> with the only required parameter of canonical push id.
         * @param canonicalPushId the canonical push id to send alert tracking details with
         */
        public Builder(final String canonicalPushId)
        {
            // A null id fails here with NullPointerException, so build() always has a non-null
            // alertId to store.
            this.alertId = Objects.requireNonNull( canonicalPushId );
        }

        public Builder setAlertAction(final String alertAction)
        {
            this.alertAction = alertAction;
            return this;
        }

        public Builder setAlertType(final String alertType)
        {
            this.alertType = alertType;
            return this;
        }

        public Builder setAlertSender(final String alertSender)
        {
            this.alertSender = alertSender;
            return this;
        }

        public Builder setAlertText(final String alertText)
        {
            this.alertText = alertText;
            return this;
        }

        public Builder setInAppMessage(final boolean inAppMessage)
        {
            isInAppMessage = inAppMessage;
            return this;
        }

        public Builder setAlertLeague(final String alertLeague) {
            this.alertLeague = alertLeague;
            return this;
        }

        /**
         * There is no way to clear this flag once set, so a builder reused after this call keeps
         * producing reminder entries.
         */
        public Builder setIsVideoReminder() {
            this.isVideoReminderNotification = true;
            return this;
        }

        public AlertTrackingDetails build()
        {
            final AlertTrackingDetails alertTrackingDetails = new AlertTrackingDetails();
            alertTrackingDetails.setValue( "alertId", alertId );
            // TextUtils.isEmpty treats both null and "" as empty, so a setter called with either
            // leaves the key out entirely.
            if ( !TextUtils.isEmpty( alertAction ) )
            {
                alertTrackingDetails.setValue( "alertAction", alertAction );
            }
            if ( !TextUtils.isEmpty( alertType ) )
            {
                alertTrackingDetails.setValue( "alertType", alertType );
            }
            if ( !TextUtils.isEmpty( alertSender ) )
            {
                alertTrackingDetails.setValue( "alertSender", alertSender );
            }
            if ( !TextUtils.isEmpty( alertText ) )
            {
                alertTrackingDetails.setValue( "alertText", alertText );
            }
            if (!TextUtils.isEmpty( alertLeague ) ) {
                alertTrackingDetails.setValue( "alertLeague", alertLeague);
            }
            // Flags are stored as the string "true" only when set; a false flag adds no key, which
            // isVideoReminderNotification reads as false.
            if ( isInAppMessage )
            {
                alertTrackingDetails.setValue( "alertInAppMessage", Boolean.TRUE.toString().toLowerCase(Locale.US) );
            }
            if (isVideoReminderNotification)
            {
                alertTrackingDetails.setValue( "reminder_notification", Boolean.TRUE.toString().toLowerCase(Locale.US) );
            }
            return alertTrackingDetails;
        }
    }

    /**
     * Private, so instances come only from Builder.build() or from CREATOR.
     */
    private AlertTrackingDetails() {
        // no-op
    }

    private AlertTrackingDetails( Parcel in ) {
        alertTrackingValues = new HashMap<>();
        // Reads back the entries written by writeToParcel into a freshly allocated map.
        in.readMap( alertTrackingValues, String.class.getClassLoader() );
    }

    /**
     * Returns the internal map itself, so a caller's changes are visible to the getters and to
     * later parceling.
     */
    public Map<String,String> getAlertTrackingValues() {
        return alertTrackingValues;
    }

    public String getAlertType() { return alertTrackingValues.get("alertType"); }

    public String getLeague() { return alertTrackingValues.get("alertLeague"); }

    /**
     * True only when the key exists and its value is exactly "true"; the containsKey check avoids
     * calling equals on the null returned for a missing key.
     */
    public Boolean isVideoReminderNotification() { return alertTrackingValues.containsKey("reminder_notification") && alertTrackingValues.get("reminder_notification").equals("true"); }

    /**
     * Sets a tracking value in the internal map.
     * @param alertKey the alert key
     * @param alertValue the alert value
     */
    private void setValue( final String alertKey, final String alertValue )
    {
        alertTrackingValues.put(alertKey, alertValue);
    }

    //region Parcelable Implementation

    public static final Creator<AlertTrackingDetails> CREATOR = new Creator<AlertTrackingDetails>() {
        @Override
        public AlertTrackingDetails createFromParcel( Parcel in ) {
            return new AlertTrackingDetails( in );
        }

        @Override
        public AlertTrackingDetails[] newArray( int size ) {
            return new AlertTrackingDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // Only the map is written and no file descriptors are included, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // The parcel holds just the map, which the Parcel constructor must read back with readMap
        // in the same shape.
        dest.writeMap( alertTrackingValues );
    }

    //endregion
}
