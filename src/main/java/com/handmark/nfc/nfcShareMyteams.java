/*
 * Builds the message beamed when sharing teams. It holds a MIME record of the team ids from
 * MyTeamsCache, followed by an application record naming this package.
 */
package com.handmark.nfc;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.handmark.app.SportcasterApp;
import com.handmark.data.MyTeamsCache;

/**
 * Beams the user's teams (their ids, comma-separated); nfcHandleIntent adds them on the other
 * phone.
 */
public class nfcShareMyteams implements NfcAdapter.CreateNdefMessageCallback {
    /**
     * Package-private, so nfcHandleIntent matches incoming records against this exact type.
     */
    static final String MIME_MYTEAMS = "application/vnd.com.handmark.sportcaster.myteams";

    @Override
    public NdefMessage createNdefMessage(NfcEvent event) {
        // getBytes uses the default charset, which the receiver decodes the same way.
        return new NdefMessage(new NdefRecord[]{
                NdefRecord.createMime(MIME_MYTEAMS, MyTeamsCache.getInstance().getItemIds().getBytes()),
                NdefRecord.createApplicationRecord(SportcasterApp.getAppContext().getPackageName())});
    }
}
