// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Macro values come with the Branelio manifest, which can't be fetched here (see BLConfig), so no macro is known
// and an item is given back unchanged.
package com.branelio.blsdk.BLMacros;

public class BLMacros {
    private static final BLMacros sharedManager = new BLMacros();

    public static synchronized BLMacros sharedManager() {
        return sharedManager;
    }

    public String getMacroItem(String item) {
        return item;
    }
}
