package com.handmark.nfc;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.handmark.app.SportcasterApp;
import com.handmark.utils.Preferences;

/**
 * Beams the user's watchlist (the stored list of item ids); nfcHandleIntent adds the items on
 * the other phone.
 */
public class nfcShareWatchlist implements NfcAdapter.CreateNdefMessageCallback {
    static final String MIME_WATCHLIST = "application/vnd.com.handmark.sportcaster.watchlist";

    @Override
    public NdefMessage createNdefMessage(NfcEvent event) {
        return new NdefMessage(new NdefRecord[]{
                NdefRecord.createMime(MIME_WATCHLIST, Preferences.getWatchlist(SportcasterApp.getAppContext()).getBytes()),
                NdefRecord.createApplicationRecord(SportcasterApp.getAppContext().getPackageName())});
    }
}
