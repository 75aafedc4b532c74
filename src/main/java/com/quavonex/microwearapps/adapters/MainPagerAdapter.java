/*
 * Supplies the main pager's pages: position 0 gives the settings fragment and any other position
 * the collection fragment, with titles from string resources chosen the same way.
 */
package com.quavonex.microwearapps.adapters;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavonex.microwearapps.fragments.CollectionFragment;
import com.quavonex.microwearapps.fragments.SettingsFragment;
import com.quavonex.microwearapps.geneve.R;

/**
 * The main pager's two pages: the settings and the watchfaces collection.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final Resources resources;

    public MainPagerAdapter(final FragmentManager fragmentManager, final Resources resources) {
        super(fragmentManager);
        this.resources = resources;
    }

    @Override
    public Fragment getItem(final int position) {
        // Creates a new fragment on each call; FragmentPagerAdapter calls it only when the
        // FragmentManager holds no fragment for that position yet.
        return position == 0 ? new SettingsFragment() : new CollectionFragment();
    }

    @Override
    public int getCount() {
        // Must match the positions getItem and getPageTitle handle: 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return resources.getString(position == 0 ? R.string.page_settings : R.string.page_watchfaces);
    }
}
