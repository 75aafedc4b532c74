/*
 * Hosts one tagged main fragment under a toolbar that is injected and bound, and runs a license
 * call and an optional ad on every creation. onCreate needs injection before the toolbar setup and
 * view binding after the layout is set. showLicenseDialog builds a dialog that cannot be
 * cancelled, whose buttons call listeners holding this activity.
 */
package com.quavonex.microwearapps;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.vending.licensing.LicenseChecker;
import com.quavonex.ads.AdDisplayer;
import com.quavonex.ads.AdManager;
import com.quavonex.microwearapps.dagger.ActivityModule;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.fragments.MainFragment;
import com.quavonex.microwearapps.geneve.R;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity {

    @Inject
    ActivityModule activityModule;

    @Inject
    LicenseChecker licenseChecker;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.content_frame)
    FrameLayout contentFrame;

    private void showAdIfNeeded() {
        if (AdManager.getInstance().shouldShowAd()) {
            AdDisplayer.show(this, AdManager.getInstance().getAdUnitId());
        }
    }

    final void checkLicense() {
        // Hands a LicenseCallback holding this activity to the checker's a method.
        this.licenseChecker.a(new LicenseCallback(this));
    }

    protected void showLicenseDialog(int reason) {
        // Only reason 1 picks the retry body and Retry button; any other value picks the plain
        // body and Buy button.
        boolean bRetry = reason == 1;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.unlicensed_dialog_title)
                .setMessage(bRetry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
                .setPositiveButton(bRetry ? R.string.retry_button : R.string.buy_button, null)
                .setNegativeButton(R.string.quit_button, new QuitDialogListener(this))
                .show();

        // The positive button exists only after show(). Setting its click listener directly
        // replaces the dialog's own dismiss-on-click, so the dialog stays open until
        // RetryDialogListener acts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new RetryDialogListener(this, bRetry, dialog)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        Injector.inject(this);

        // Runs after setContentView, so the bound IDs exist, and after inject, so activityModule
        // is set before setupToolbar uses it.
        ButterKnife.bind(this);
        activityModule.setupToolbar(this.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle(null);

        Fragment fragment = new MainFragment();
        // After recreation the tagged fragment already exists. It is reused instead of the new
        // one, and if isAdded() is true it is removed before being added again.
        if (getSupportFragmentManager().findFragmentByTag("mainfragment") != null) {
            fragment = getSupportFragmentManager().findFragmentByTag("mainfragment");
            if (fragment.isAdded()) {
                // commitNow removes the fragment at once, so the add below never meets a fragment
                // that is still added.
                getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
        }

        getSupportFragmentManager().beginTransaction().add(contentFrame.getId(), fragment, "mainfragment").commit();

        this.checkLicense();
        this.showAdIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.licenseChecker.a();
    }
}
