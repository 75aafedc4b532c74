/*
 * Holds seven preference view IDs and two flavor tables, both null.
 */
package com.quavonex.microwearapps;

import com.quavonex.microwearapps.geneve.R;

public class PreferenceViewIds {

    public static final int[] pwViewIds = new int[]{
            R.id.pw_fixedlocation,
            R.id.pw_weatherprovider,
            R.id.pw_weatherrefresh,
            R.id.pw_timeformat,
            R.id.pw_tempformat,
            R.id.pw_locationprovider,
            R.id.pw_lastweatherdata
    };

    /**
     * Null, so any reader must check it before taking its length or indexing it.
     */
    public static final int[] flavorNameIds = null;
    public static final String[] flavors = null;

}
