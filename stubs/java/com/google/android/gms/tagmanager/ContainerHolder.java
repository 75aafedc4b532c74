package com.google.android.gms.tagmanager;

/**
 * Stand-in for the holder of a loaded container.
 */
public class ContainerHolder {
    private final Container container;

    ContainerHolder(final Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }
}
