/*
 * Shared base for the app's calculator screens, giving subclasses toolbar setup, dialogs, number
 * parsing and formatting, keyboard hiding, connectivity checks and banner ads. The selected
 * assessment year is kept in PreferenceMan: initActionBar shows it on the toolbar label, and
 * tapping the label opens showSettingDialog, which lists the years from DB_Spinners, saves the
 * choice, updates the label and then notifies an OnChangeAssesmentYear listener.
 * loadAdView(PublisherAdView) runs checkInternet first, which in turn needs both an active network
 * and a host-name lookup that finishes within three seconds.
 */
package com.peldato.Design;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.peldato.Adapter.SpAssesmentAdapter;
import com.peldato.DBHelper.DB_Spinners;
import com.peldato.Model.AssesmentYearModel;
import com.peldato.R;
import com.peldato.Utility.PreferenceMan;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseActivity extends AppCompatActivity {

    /**
     * Numeric identifiers for the seven calculator types, numbered 1 to 7; nothing in this class
     * reads them.
     */
    public static final int INCOME_TAX_CALCULATOR = 1;
    public static final int HRA_CALCULATOR = 2;
    public static final int HOME_LOAN_CALCULATOR = 3;
    public static final int GRATUITY_CALCULATOR = 4;
    public static final int PPF_CALCULATOR = 5;
    public static final int PF_CALCULATOR = 6;
    public static final int CII_CALCULATOR = 7;

    public void Log(String key, String message) {
    }

    /**
     * Returns the default display's width in pixels; showSettingDialog sizes its window from this,
     * so a 1080 px screen gives a 972 px dialog.
     */
    public int getScreenWidth() {
        Point size = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * onAlertDismiss receives 1 when the positive button of showAlert is pressed and 2 for the
     * negative button.
     */
    public interface AlertDialogCallback {
        void onAlertDismiss(int type);
    }

    /**
     * Receives the year ID just saved by showSettingDialog's Save button.
     */
    public interface OnChangeAssesmentYear {
        void onChangeYear(int assesYearId);
    }

    /**
     * Shows the given text in a bottom sheet inflated from bottom_sheet_info; each call builds a
     * new sheet.
     */
    public void showBottomSheetDialog(String info) {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_info, null);

        ((TextView) view.findViewById(R.id.tvBottomSheetInfo)).setText(info);

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The layout must contain both R.id.toolbar and R.id.tvYear, because tvYear is looked up in
     * either branch. The up arrow is enabled here and handled by onOptionsItemSelected, which
     * finishes the activity.
     */
    public void initActionBar(int titleId, boolean isYearDisplay, OnChangeAssesmentYear changeAssesmentYearEvent) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getString(titleId));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (isYearDisplay) {
            findViewById(R.id.tvYear).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvYear)).setText(new DB_Spinners(this).getSelectedAssesmentYear().getFinancialYear());
            // Tapping the year label opens the picker and passes the caller's listener through, so
            // the screen can recalculate for the new year.
            findViewById(R.id.tvYear).setOnClickListener(view -> {
                showSettingDialog(changeAssesmentYearEvent);
            });
        } else {
            findViewById(R.id.tvYear).setVisibility(View.GONE);
        }
    }

    /**
     * DecimalFormat uses only the last grouping interval, so this pattern groups by threes with no
     * fraction digits and half-even rounding: 1234567.5 becomes "1,234,568".
     */
    public String getFormatedCurrency(double amount) {
        return new DecimalFormat("#,##,###").format(amount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the result of super is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the index of the first year whose ID matches the stored preference, or 0 (the first
     * entry) when none matches or the list is empty.
     */
    int findSelectedYearIndex(ArrayList<AssesmentYearModel> yearList) {
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i).getYearID() == PreferenceMan.getInstance().getSelectedAssesmentYearID())
                return i;
        }
        return 0;
    }

    public void showSettingDialog(OnChangeAssesmentYear changeAssesmentYearEvent) {
        ArrayList<AssesmentYearModel> assesmentYearModels = new ArrayList<>();
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_settings);
        // The width is set after setContentView, at 90% of the screen width, with the height
        // wrapping its content; the transparent background lets the layout's own shape show.
        dialog.getWindow().setLayout((int) (getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be cancelled by back or by an outside tap, so it closes only through
        // Save or Cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        assesmentYearModels.addAll(new DB_Spinners(this).spAssessmentYearQuickCalc());

        Spinner spAcademicYear = dialog.findViewById(R.id.spAcademicYear);
        spAcademicYear.setAdapter(new SpAssesmentAdapter(this, assesmentYearModels));
        // Preselects the year currently stored in preferences so that Save without a change keeps
        // the same year.
        spAcademicYear.setSelection(findSelectedYearIndex(assesmentYearModels));

        dialog.findViewById(R.id.btnSave).setOnClickListener(view -> {
            AssesmentYearModel assesmentYearModel = assesmentYearModels.get(spAcademicYear.getSelectedItemPosition());
            if (assesmentYearModel != null) {
                // The preference is written and the toolbar's year label (if any) updated before
                // the listener runs, so while handling the change PreferenceMan returns the new ID.
                PreferenceMan.getInstance().setAssesmentYearID(assesmentYearModel.getYearID());
                // The null check lets screens whose layout has no year label still use this
                // dialog.
                if (findViewById(R.id.tvYear) != null)
                    ((TextView) findViewById(R.id.tvYear)).setText(assesmentYearModel.getFinancialYear());
                if (changeAssesmentYearEvent != null) {
                    changeAssesmentYearEvent.onChangeYear(assesmentYearModel.getYearID());
                }
            }
            // The dialog is dismissed whether or not a year was saved; Cancel dismisses it without
            // touching preferences or the listener.
            dialog.dismiss();
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Any null title or message is left out, and a null button text leaves that button out. With
     * no buttons, only back or an outside tap closes the dialog, and the callback is then not
     * called.
     */
    public void showAlert(String title, String message,
                          String positiveStr, String negativeStr,
                          AlertDialogCallback alertDialogCallback) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if (title != null)
            alertDialog.setTitle(title);
        if (message != null)
            alertDialog.setMessage(message);

        if (positiveStr != null) {
            alertDialog.setPositiveButton(positiveStr, (dialogInterface, i) -> {
                if (alertDialogCallback != null) {
                    alertDialogCallback.onAlertDismiss(1);
                }
                dialogInterface.dismiss();
            });
        }

        if (negativeStr != null) {
            alertDialog.setNegativeButton(negativeStr, (dialogInterface, i) -> {
                if (alertDialogCallback != null) {
                    alertDialogCallback.onAlertDismiss(2);
                }
                dialogInterface.dismiss();
            });
        }

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Every touch event, moves included, hides the soft keyboard while any view has focus, then
     * passes on unchanged, so tapping anywhere dismisses the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            hideKeyboard();
        }
        return super.dispatchTouchEvent(event);
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Reports true whenever an active network exists, without checking whether it is connected or
     * can reach the internet.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }

    // Resolves a host name on a background thread, waiting at most 3 seconds
    public boolean isInternetAvailable() {
        // The calling thread blocks for up to three seconds. A lookup failure returns null from
        // the task, and a timeout, interruption or task exception ends in the catch, so each of
        // these yields false.
        try {
            InetAddress address;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            // The thread ends once the lookup is done.
            executor.shutdown();
            address = future.get(3000, TimeUnit.MILLISECONDS);
            // After a successful get the task is already done and this has no effect; it matters
            // only if the task is still running.
            future.cancel(true);
            return !(address == null || address.equals(""));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return false;
        }
    }

    /**
     * Because of short-circuit evaluation, the slow host lookup runs only when isOnline reports an
     * active network.
     */
    public boolean checkInternet() {
        return isOnline() && isInternetAvailable();
    }


    /**
     * Commas are stripped before parsing, so "1,50,000.5" gives 150000.5; null, empty or
     * non-numeric text falls back to 0.0.
     */
    public double getDoubleFromString(String str) {
        double value = 0.0;
        try {
            value = Double.parseDouble(str.replace(",", ""));
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * Unlike getDoubleFromString, commas are not stripped, so "1,000" and "12.5" both fail to
     * parse and return 0, as does null.
     */
    public int getIntValue(String str) {
        int value = 0;
        try {
            value = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds a new banner inside adView_container, so each call adds another AdView to that
     * container. The ad unit ID and size are both set before loadAd, since the ad view needs them
     * for a request.
     */
    public void loadAdView(String adViewId) {
        FrameLayout frameLayout = findViewById(R.id.adView_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(adViewId); // Set your ad unit ID
        frameLayout.addView(adView);
        // The request registers test devices and attaches keyword hints for ad targeting.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("57B7CFE92C0F1B4D5D623492896138E9")
                .addKeyword("refinanced second mortgages")
                .addKeyword("remortgage with bad credit")
                .addKeyword("Cricket")
                .addKeyword("Football")
                .addKeyword("Worldcup")
                .addKeyword("mortgage")
                .addKeyword("personal injury attorney")
                .addKeyword("emi")
                .addKeyword("dui defense attorney")
                .addKeyword("auto insurance price quotes")
                .addKeyword("buy car insurance online")
                .addKeyword("consolidate graduate student loans")
                .addKeyword("cheapest homeowner loans")
                .addKeyword("consolidate graduate student loans")
                .addKeyword("home equity line of credit")
                .addKeyword("bad credit home buyer")
                .addKeyword("personal  injury lawyer")
                .addKeyword("car donation centers")
                .addKeyword("criminal justice degrees online")
                .addKeyword("hosting ms exchange")
                .addKeyword("personal injury claim")
                .addKeyword("best conference call service")
                .addKeyword("conference calls toll free")
                .addKeyword("cheap online trading")
                .addKeyword("stock trades online")
                .addKeyword("crm software programs")
                .addKeyword("help desk software cheap")
                .addKeyword("raid server data recovery")
                .addKeyword("hard drive recovery laptop")
                .addKeyword("zero apr balance transfer")
                .addKeyword("credit card balance transfer zero interest")
                .addKeyword("business electricity price comparison")
                .addKeyword("switch gas and electricity suppliers")
                .addKeyword("criminal justice online classes")
                .addKeyword("online classes business administration")
                .addKeyword("alcohol rehab centers")
                .addKeyword("crack rehab centers")
                .addKeyword("mesothelioma treatment options")
                .addKeyword("drug treatment centers")
                .addKeyword("cordblood bank")
                .addKeyword("store umbilical cord blood")
                .addKeyword("free online courses")
                .addKeyword("online classes")
                .addKeyword("Wallpapers")
                .addKeyword("free online courses with certificates")
                .addKeyword("online songs")
                .build();
        adView.setAdSize(getAdSize());
        adView.loadAd(request);
    }

    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner,
     * which is sized for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads the given ad view only after checkInternet succeeds, which can block the caller for up
     * to three seconds; otherwise the view is hidden.
     */
    public void loadAdView(PublisherAdView adView) {
       if(checkInternet()) {
           PublisherAdRequest request = new PublisherAdRequest.Builder()
                   .addTestDevice("57B7CFE92C0F1B4D5D623492896138E9")
                   .build();

           adView.loadAd(request);
           adView.setAdListener(new AdListener() {
               @Override
               public void onAdLoaded() {
                   // The view is shown only once an ad has actually loaded, so a failed load
                   // leaves its visibility as it was.
                   adView.setVisibility(View.VISIBLE);
               }

               @Override
               public void onAdClosed() {

               }

               @Override
               public void onAdFailedToLoad(int i) {

               }

               @Override
               public void onAdLeftApplication() {

               }

               @Override
               public void onAdOpened() {

               }
           });
       } else {
           // Hides the view without sending a request when the network check fails.
           adView.setVisibility(View.GONE);
       }
    }
}
