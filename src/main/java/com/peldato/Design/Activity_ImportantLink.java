package com.peldato.Design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_Url;
import com.peldato.DBHelper.DB_Url;
import com.peldato.Model.Model_Url;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_ImportantLink extends AppCompatActivity {
    ArrayList<Model_Url> urls ;
    DB_Url urlDb;
    ListView linkList;
    /**
     * Holds the text of the last tapped link; it starts empty.
     */
    String selectedUrl ="";
    Activity activity;
    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_link);
        setTitle("Important Links");
        linkList =findViewById(R.id.lst_url_list);
        urls = new ArrayList<>();
        urlDb = new DB_Url(this);
        // The list is replaced with the database result before the adapter is built, so the
        // adapter shows that result.
        urls = urlDb.getUrls();
        Adapter_Url adapter = new Adapter_Url(this,urls);
        linkList.setAdapter(adapter);
        activity = this;
        //ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // This check controls only the banner; taps run their own check.
        boolean isOnline = Constants.isOnline(activity);
        if (isOnline) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        linkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Connectivity is checked again on each tap, since it may have changed after the
                // screen opened.
                boolean online = Constants.isOnline(activity);
                if (online) {
                    selectedUrl = ((TextView) view.findViewById(R.id.tv_listurl_url)).getText().toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + selectedUrl));
                    startActivity(intent);
                } else {
                    // Offline taps show a dialog that the user can dismiss or cancel, and the list
                    // stays open.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage("Connection Problem.\nCheck Your Internet Connection");
                    alertDialog.setPositiveButton("OK", null);
                    alertDialog.setCancelable(true);
                    alertDialog.create().show();
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });
    }

}
