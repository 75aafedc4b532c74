/*
 * Shows a two-page pager with a tab indicator, fades two header icons as the user swipes, and
 * posts a navigation path on the bus when a page is selected. Views are bound in onViewCreated and
 * released in onDestroyView. onResume uses those bound views to inject dependencies and attach a
 * new adapter. currentPage holds the last selected page, which is restored on each resume.
 */
package com.quavonex.microwearapps.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.quavonex.microwearapps.adapters.MainPagerAdapter;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.utils.NavigationEvent;
import com.viewpagerindicator.TabPageIndicator;

import javax.inject.Inject;

public class MainFragment extends Fragment implements ViewPager.OnPageChangeListener{
    @Inject
    Bus bus;

    @Inject
    Toolbar toolbar;

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    @Bind(R.id.header_settings)
    ImageView headerSettings;
    @Bind(R.id.header_collection)
    ImageView headerCollection;

    int currentPage = 0;

    MainPagerAdapter pagerAdapter;

    /**
     * Retaining the instance keeps currentPage across configuration changes,
     * while the views are bound again for each new view hierarchy.
     */
    public MainFragment() {
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Injection fills bus and toolbar here, before they are used in this method and in
        // onPageSelected.
        Injector.inject(this);
        // The adapter is built anew on each resume, on the current child fragment manager.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getResources());
        // The saved page is read before the adapter and indicator are attached, then restored
        // through setCurrentItem.
        int currentPage = this.currentPage;
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        indicator.setCurrentItem(currentPage);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mainfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Page changes reach this fragment through the indicator rather than directly from the
        // pager.
        indicator.setOnPageChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // OnPageChangeListener
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Page 0 posts "/"; any other page posts "/more-watchfaces".
        bus.post(NavigationEvent.builder().setPath(position == 0 ? "/" : "/more-watchfaces").build());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With position 0 and offset 0.25, settings gets 0.75 and collection gets 0.25; at rest on
        // page 1, settings is 0 and collection is 1.
        headerSettings.setAlpha(position == 0 ? 1 - positionOffset : positionOffset);
        headerCollection.setAlpha(position == 1 ? 1 - positionOffset : positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
