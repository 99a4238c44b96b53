// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.channel;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The device's channel. It keeps its tags here; with no registration it never gets an id. */
public class AirshipChannel {
    private final Set<String> tags = new LinkedHashSet<>();

    public String getId() {
        return null;
    }

    public synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public synchronized void setTags(Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor();
    }

    synchronized void applyTags(Set<String> added, Set<String> removed) {
        tags.removeAll(removed);
        tags.addAll(added);
    }
}
