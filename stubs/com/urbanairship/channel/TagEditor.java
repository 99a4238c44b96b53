// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.channel;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagEditor {
    private final AirshipChannel channel;
    private final Set<String> added = new LinkedHashSet<>();
    private final Set<String> removed = new LinkedHashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public TagEditor addTags(Set<String> tags) {
        removed.removeAll(tags);
        added.addAll(tags);
        return this;
    }

    public TagEditor removeTags(Set<String> tags) {
        added.removeAll(tags);
        removed.addAll(tags);
        return this;
    }

    public void apply() {
        channel.applyTags(added, removed);
    }
}
