// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. Push registers
// nothing: the SDK never takes off, no channel id is assigned and no push arrives.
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
