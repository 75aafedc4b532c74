package com.quavonex.microwearapps.net.beans;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The catalog's features by id. Each catalog entry is {"id", "name", "icon"}, the icon path being
 * relative to the server's base URL.
 */
public class Features implements Parcelable {
    private final Bundle byId;

    private Features(final Bundle byId) {
        this.byId = byId;
    }

    public static Features fromJson(final JSONArray features, final String baseUrl) throws JSONException {
        final Bundle byId = new Bundle();
        for (int i = 0; i < features.length(); i++) {
            final JSONObject feature = features.getJSONObject(i);
            byId.putParcelable(feature.getString("id"),
                    new Feature(feature.getString("name"), baseUrl + feature.getString("icon")));
        }
        return new Features(byId);
    }

    /** The feature of that id, or null when the catalog has none. */
    public Feature get(final String id) {
        byId.setClassLoader(Feature.class.getClassLoader());
        return byId.getParcelable(id);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeBundle(byId);
    }

    public static final Creator<Features> CREATOR = new Creator<Features>() {
        @Override public Features createFromParcel(final Parcel in) {
            return new Features(in.readBundle(Feature.class.getClassLoader()));
        }

        @Override public Features[] newArray(final int size) {
            return new Features[size];
        }
    };
}
