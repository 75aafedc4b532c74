/*
 * Checks that scrolling the NotifyingScrollView drives the toolbar background's alpha through
 * HeaderAlphaController. It runs a table of scroll positions, downward and then back up, and reads
 * back the alpha after each one.
 */
package com.quavonex.microwearapps.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.widgets.NotifyingScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderAlphaControllerTest {
    @Test
    public void toolbarFadesInBetweenFadeStartAndFadeEndOfTheHeader() {
        Application context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        Toolbar toolbar = new Toolbar(context);
        toolbar.setBackground(new GradientDrawable());
        View header = new View(context);
        // Laying the header out directly gives it a 200-pixel height without a parent.
        header.layout(0, 0, 100, 200);
        NotifyingScrollView scrollView = new NotifyingScrollView(context, null);
        View content = new View(context);
        content.setMinimumHeight(1000);
        scrollView.addView(content);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // With 1000 pixels of content in a 100-pixel viewport, scrollTo can reach 900, so every
        // position in the table lands where asked.
        scrollView.layout(0, 0, 100, 100);
        HeaderAlphaController controller = new HeaderAlphaController(toolbar, header, scrollView);
        controller.setFadeStartRatio(0.5f);
        controller.setFadeEndRatio(0.6f);

        // Expected alphas fit a fade from 0.5×200=100 to 0.6×200=120. At 110, halfway, 255/2
        // truncates to 127; past 120 the alpha stays 255, and scrolling back to 50 returns it to
        // 0.
        int[][] scrollAndAlpha = {{100, 0}, {110, 127}, {120, 255}, {300, 255}, {50, 0}};
        for (int[] step : scrollAndAlpha) {
            scrollView.scrollTo(0, step[0]);
            assertEquals("scroll " + step[0], step[1], toolbar.getBackground().getAlpha());
        }
    }
}
