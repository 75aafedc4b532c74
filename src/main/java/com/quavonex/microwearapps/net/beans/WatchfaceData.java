/*
 * Parses one catalog entry from JSON into immutable fields and nested Variant objects, and makes
 * both Parcelable so they can be passed between screens. fromJson turns each relative preview path
 * into a full URL. getFeatures resolves the stored feature ids against a Features catalog, and
 * getPreviewUrl picks one of a variant's four previews by screen shape and dim state.
 * writeToParcel and each CREATOR must keep the same field order.
 */
package com.quavonex.microwearapps.net.beans;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One watchface of the catalog: its store package, texts, whether it is bought in-app or given for
 * free, the ids of its features and its variants (the first is the main one).
 */
public class WatchfaceData implements Parcelable {
    private final String packageName;
    private final String name;
    private final String description;
    private final boolean inApp;
    private final boolean free;
    /**
     * Only ids are kept, not Feature objects, so the entry can be resolved against whichever
     * Features catalog is passed to getFeatures.
     */
    private final String[] featureIds;
    private final Variant[] variants;

    private WatchfaceData(final String packageName, final String name, final String description, final boolean inApp,
                          final boolean free, final String[] featureIds, final Variant[] variants) {
        this.packageName = packageName;
        this.name = name;
        this.description = description;
        this.inApp = inApp;
        this.free = free;
        this.featureIds = featureIds;
        this.variants = variants;
    }

    /**
     * Reads {"package", "name", "description", "inApp", "free", "features": [ids], "variants": [...]};
     * preview paths become absolute from baseUrl.
     */
    public static WatchfaceData fromJson(final JSONObject json, final String baseUrl) throws JSONException {
        // Every key read in this method is required: a missing or wrongly typed one makes the
        // getter throw JSONException, and the whole entry fails.
        final JSONArray ids = json.getJSONArray("features");
        final String[] featureIds = new String[ids.length()];
        for (int i = 0; i < featureIds.length; i++) {
            featureIds[i] = ids.getString(i);
        }
        final JSONArray variantsJson = json.getJSONArray("variants");
        final Variant[] variants = new Variant[variantsJson.length()];
        for (int i = 0; i < variants.length; i++) {
            final JSONObject v = variantsJson.getJSONObject(i);
            // Paths are joined by plain concatenation with no separator added, so baseUrl "B/" and
            // round "r.png" give "B/r.png"; one of them must supply the slash.
            variants[i] = new Variant(v.getString("name"), baseUrl + v.getString("round"),
                    baseUrl + v.getString("roundDimmed"), baseUrl + v.getString("square"),
                    baseUrl + v.getString("squareDimmed"));
        }
        return new WatchfaceData(json.getString("package"), json.getString("name"), json.getString("description"),
                json.getBoolean("inApp"), json.getBoolean("free"), featureIds, variants);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isInApp() {
        return inApp;
    }

    public boolean isFree() {
        return free;
    }

    /**
     * Returns the array itself, so changes a caller makes to it show in this object.
     */
    public Variant[] getVariants() {
        return variants;
    }

    /** This watchface's features, in its own order; ids the catalog does not list are left out. */
    public Feature[] getFeatures(final Features features) {
        // Example: featureIds ["a", "x", "b"] with no "x" in the catalog gives [a, b]; an empty or
        // wholly unmatched list gives an empty array, not null.
        final List<Feature> result = new ArrayList<>();
        for (final String id : featureIds) {
            final Feature feature = features.get(id);
            if (feature != null) {
                result.add(feature);
            }
        }
        return result.toArray(new Feature[result.size()]);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeString(description);
        // Each flag is written as 1 or 0 and read back with == 1.
        dest.writeInt(inApp ? 1 : 0);
        dest.writeInt(free ? 1 : 0);
        dest.writeStringArray(featureIds);
        dest.writeTypedArray(variants, flags);
    }

    public static final Creator<WatchfaceData> CREATOR = new Creator<WatchfaceData>() {
        @Override public WatchfaceData createFromParcel(final Parcel in) {
            // Java evaluates arguments left to right, so these reads follow writeToParcel's order:
            // three strings, two flags, the ids, then the variants through Variant.CREATOR.
            return new WatchfaceData(in.readString(), in.readString(), in.readString(), in.readInt() == 1,
                    in.readInt() == 1, in.createStringArray(), in.createTypedArray(Variant.CREATOR));
        }

        @Override public WatchfaceData[] newArray(final int size) {
            return new WatchfaceData[size];
        }
    };

    /**
     * One look of a watchface, with its previews for round and square watches, normal and dimmed.
     */
    public static class Variant implements Parcelable {
        private final String name;
        private final String round;
        private final String roundDimmed;
        private final String square;
        private final String squareDimmed;

        /**
         * Package-private, so code outside this package gets variants through fromJson or from a
         * Parcel.
         */
        Variant(final String name, final String round, final String roundDimmed, final String square,
                final String squareDimmed) {
            this.name = name;
            this.round = round;
            this.roundDimmed = roundDimmed;
            this.square = square;
            this.squareDimmed = squareDimmed;
        }

        public String getName() {
            return name;
        }

        public String getPreviewUrl(final boolean round, final boolean dimmed) {
            if (round) {
                // this.round is needed because the round parameter shadows the field; e.g. round
                // true and dimmed false return the round preview URL.
                return dimmed ? roundDimmed : this.round;
            }
            return dimmed ? squareDimmed : square;
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(final Parcel dest, final int flags) {
            // Written in constructor order, matching the five readString calls in
            // createFromParcel.
            dest.writeString(name);
            dest.writeString(round);
            dest.writeString(roundDimmed);
            dest.writeString(square);
            dest.writeString(squareDimmed);
        }

        public static final Creator<Variant> CREATOR = new Creator<Variant>() {
            @Override public Variant createFromParcel(final Parcel in) {
                return new Variant(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            }

            @Override public Variant[] newArray(final int size) {
                return new Variant[size];
            }
        };
    }
}
