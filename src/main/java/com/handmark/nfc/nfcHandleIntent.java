/*
 * Takes the NDEF messages carried by an NFC intent and merges what each record holds into this
 * phone's data. A myteams record's comma-separated ids go to MyTeamsCache. A watchlist record's
 * ids go to Preferences. Records of any other type, such as the application record the senders
 * append, match neither branch and are skipped.
 */
package com.handmark.nfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.handmark.app.SportcasterApp;
import com.handmark.data.MyTeamsCache;
import com.handmark.utils.Preferences;

/**
 * Reads what another phone beamed (see nfcShareMyteams, nfcShareWatchlist) and adds the teams
 * or watchlist items it holds to this phone's.
 */
public final class nfcHandleIntent {

    /**
     * Only the static process method is used, so no instances are made.
     */
    private nfcHandleIntent() {
    }

    public static void process(Intent intent) {
        // Null when the intent carries no NDEF messages, for example when it came from something
        // other than a beam.
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null) {
            return;
        }
        Context context = SportcasterApp.getAppContext();
        for (Parcelable p : messages) {
            for (NdefRecord record : ((NdefMessage) p).getRecords()) {
                String mime = record.toMimeType();
                // Decoded with the platform default charset, to match the getBytes call on the
                // sending side.
                String payload = new String(record.getPayload());
                if (payload.length() == 0) {
                    continue;
                }
                if (nfcShareMyteams.MIME_MYTEAMS.equals(mime)) {
                    for (String id : payload.split(",")) {
                        MyTeamsCache.getInstance().addTeam(id, null);
                    }
                } else if (nfcShareWatchlist.MIME_WATCHLIST.equals(mime)) {
                    for (String id : payload.split(",")) {
                        // Watchlist ids already stored are skipped, so beaming the same list twice
                        // adds nothing new.
                        if (!Preferences.isWatchlistItem(context, id)) {
                            Preferences.addWatchlistItem(context, id, null);
                        }
                    }
                }
            }
        }
    }
}
