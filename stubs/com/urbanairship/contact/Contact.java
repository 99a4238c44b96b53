// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.contact;

public class Contact {
    public void identify(String namedUserId) {
    }

    public void reset() {
    }
}
