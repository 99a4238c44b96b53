package com.handmark.nfc;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.handmark.app.SportcasterApp;

/**
 * Beams the app itself: the other phone opens it, or its store page when it is not installed.
 */
public class nfcShareApp implements NfcAdapter.CreateNdefMessageCallback {

    @Override
    public NdefMessage createNdefMessage(NfcEvent event) {
        return new NdefMessage(new NdefRecord[]{NdefRecord.createApplicationRecord(SportcasterApp.getAppContext().getPackageName())});
    }
}
