/*
 * Splash screen that checks the server for a newer app version before moving on to
 * DashboardActivity. With connectivity, onResume shows the progress bar and starts the
 * asynchronous version request; without it, onResume goes straight to the dashboard. The response
 * is compared against a hard-coded build version to choose a forced update dialog, an optional one
 * with a Skip button, or simply continuing. Every path that continues goes through openDashboard,
 * which hides the progress bar and launches the dashboard after a delay.
 */
package com.peldato.Design;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.peldato.API.ApiClient;
import com.peldato.API.ApiInterface;
import com.peldato.Model.API_AppVersion;
import com.peldato.Model.API_AppVersionList;
import com.peldato.R;
import com.peldato.Utility.Advertise;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Splash extends BaseActivity
{
    LinearLayout progressLayout;
    API_AppVersion appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Removes notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        // super.onCreate and setContentView come after the no-title feature and the fullscreen
        // flags, because window features must be requested before the content is installed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Advertise.display(getApplicationContext());

        // Locks the splash screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        progressLayout=findViewById(R.id.splash_ll_progress);
        // Stays hidden until onResume starts a network request.
        progressLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onResume()
    {
        // Runs on every resume, so returning from the store page repeats the version check.
        super.onResume();

        try
        {
            if (checkInternet())
            {
                progressLayout.setVisibility(View.VISIBLE);
                fetchAppVersion();
            }
            else
            {
                openDashboard();
            }
        }
        catch (Exception e)
        {
            // Any exception while starting the check falls back to the dashboard, so the splash
            // still moves on.
            e.printStackTrace();
            openDashboard();
        }

    }


    void fetchAppVersion()
    {
        // Requests version information using a fixed name argument; the callback runs once a
        // response or a failure arrives.
        Call<API_AppVersionList> call = ApiClient.getClient().create(ApiInterface.class).getAppVersionByName("1234");
        call.enqueue(new Callback<API_AppVersionList>()
        {
            @Override
            public void onResponse(Call<API_AppVersionList> call, Response<API_AppVersionList> response)
            {

                // A missing body, or a result flag other than 1, is treated as having no update
                // information.
                if(response.body() == null || response.body().getIsResult() != 1)
                {
                    openDashboard();
                }
                else
                {
                    List<API_AppVersion> appVersions = response.body().getResultList();
                    appVersion = appVersions.get(0);
                    // Null version numbers default to 0, so a missing soft version disables the
                    // optional prompt. Remarks are lowercased, or replaced by a default prompt
                    // when absent.
                    appVersion.setAndroidVersion(appVersion.getAndroidVersion() != null ? appVersion.getAndroidVersion() : 0);
                    appVersion.setAndroidVersionSoft(appVersion.getAndroidVersionSoft() != null ? appVersion.getAndroidVersionSoft() : 0);
                    appVersion.setAndroidRemarks(appVersion.getAndroidRemarks() != null ? appVersion.getAndroidRemarks().toLowerCase() : "New version is available, Do you want to update?");

                    // version code of this build
                    int version = 17;

                    // Hard update: the build version is below the server's minimum, for example 17
                    // < 18. The dialog cannot be cancelled and offers only Update, so it gives no
                    // way to reach the dashboard.
                    if (version < appVersion.getAndroidVersion())
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Splash.this)
                                .setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Update App")
                                .setMessage("New Version of the App is available. Please update the app.")
                                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i)
                                    {
                                        // Open Google Play
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                        // Opens the app's store listing by package name; the
                                        // splash stays open behind it.
                                        startActivity(intent);
                                    }
                                });
                        builder.show();

                    }
                    else
                    {
                        // A soft update applies only when a non-zero soft version exceeds the
                        // build. For example, a minimum of 15 and a soft version of 19 against
                        // build 17 triggers it. Skip continues to the dashboard.
                        if ((appVersion.getAndroidVersionSoft() != 0) &&
                                (version < appVersion.getAndroidVersionSoft()))
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Splash.this)
                                    .setCancelable(false)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle("Update App")
                                    .setMessage(appVersion.getAndroidRemarks())
                                    .setPositiveButton("Update", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Open Google Play
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            openDashboard();
                                        }
                                    });
                            builder.show();
                        }
                        else
                        {
                            openDashboard();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<API_AppVersionList> call, Throwable t)
            {
                // Network errors continue to the dashboard as if no update existed.
                openDashboard();
            }
        });
    }

    void openDashboard()
    {
        progressLayout.setVisibility(View.GONE);

        // Launches the dashboard after 2000 ms and finishes the splash, so Back does not return to
        // it.
        new Handler().postDelayed(() ->
        {
            startActivity(new Intent(Activity_Splash.this, DashboardActivity.class));
            finish();
        },2000);
    }
}
