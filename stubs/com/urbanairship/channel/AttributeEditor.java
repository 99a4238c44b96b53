// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.channel;

/** Attributes go to the Airship server only, so with no channel they are dropped. */
public class AttributeEditor {
    AttributeEditor() {
    }

    public AttributeEditor setAttribute(String key, String value) {
        return this;
    }

    public void apply() {
    }
}
