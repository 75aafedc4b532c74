package com.google.android.gms.tagmanager;

/**
 * Stand-in for a tag manager container: its id and the default container it was loaded from.
 */
public class Container {
    private final String containerId;
    private final String definition;

    Container(final String containerId, final String definition) {
        this.containerId = containerId;
        this.definition = definition;
    }

    public String getContainerId() {
        return containerId;
    }
}
