/*
 * Robolectric test that follows the real start path. It resolves the launcher intent from the
 * manifest and runs it through AppLauncher.start, so the splash's delayed work completes. It then
 * builds the dashboard from the intent the splash started and counts the tiles its grid adapter
 * holds.
 */
package com.peldato;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.Design.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The launcher activity hands over to the dashboard, which shows its six calculator tiles. */
    @Test
    public void startsFromLauncherAndReachesDashboard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = AppLauncher.start(launch);

        // getNextStartedActivity also removes the intent from Robolectric's queue, so it can be
        // read only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started intents but does not launch them, so the dashboard is built
        // here from that intent.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        RecyclerView tiles = dashboard.findViewById(R.id.rcvCalculators);
        assertEquals(6, tiles.getAdapter().getItemCount());
    }
}
