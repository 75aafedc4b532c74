/*
 * Carries a category, action and label as an immutable value built through a chained Builder;
 * TagManagerHandler turns each one posted on the bus into a data-layer push.
 */
package com.quavonex.microwearapps.utils;

/**
 * A user action for analytics: its category, action and label.
 */
public class AnalyticsEvent {
    private final String category;
    private final String action;
    private final String label;

    /**
     * Copies the builder's fields at build time, so later setter calls on the same builder leave
     * this event unchanged; fields never set stay null.
     */
    AnalyticsEvent(final Builder builder) {
        category = builder.category;
        action = builder.action;
        label = builder.label;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public static class Builder {
        private String category;
        private String action;
        private String label;

        public Builder setCategory(final String category) {
            this.category = category;
            // Returning this lets calls chain, e.g. builder().setCategory(c).setAction(a).build().
            return this;
        }

        public Builder setAction(final String action) {
            this.action = action;
            return this;
        }

        public Builder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }
    }
}
