/*
 * Holds a feature's name and icon URL and lets it travel in a Parcel, so it can be stored in
 * Bundles such as the one Features keeps.
 */
package com.quavonex.microwearapps.net.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One feature a watchface can have (weather, steps...): its name and the absolute URL of its icon.
 */
public class Feature implements Parcelable {
    private final String name;
    private final String iconUrl;

    public Feature(final String name, final String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        // createFromParcel reads the two strings back in this same order; swapping either side
        // would exchange the name and the URL.
        dest.writeString(name);
        dest.writeString(iconUrl);
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override public Feature createFromParcel(final Parcel in) {
            return new Feature(in.readString(), in.readString());
        }

        @Override public Feature[] newArray(final int size) {
            return new Feature[size];
        }
    };
}
