/*
 * Holds one screen path, made through a small Builder, for TagManagerHandler to push as a
 * navigation event.
 */
package com.quavonex.microwearapps.utils;

/**
 * A screen the user reached, by its path.
 */
public class NavigationEvent {
    private final String path;

    NavigationEvent(final String path) {
        this.path = path;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private String path;

        public Builder setPath(final String path) {
            this.path = path;
            return this;
        }

        public NavigationEvent build() {
            // A path that was never set is passed on as null.
            return new NavigationEvent(path);
        }
    }
}
