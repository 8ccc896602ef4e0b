/*
 * Splash screen that finds the device's country code, checks with the server whether data is
 * available for it, and then routes the user onward. GetCountryCode runs first during creation: it
 * matches the SIM country against a string-array resource, stores the code if none is stored yet,
 * and may start the asynchronous availability request. A short sound plays and is released when it
 * finishes. After two seconds, a background thread opens the next screen according to the stored
 * user id and loggedInFlag. The availability result reaches the app only through the status value
 * saved in PreferenceUtil, which the next screen reads.
 */
package com.meltarel.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private Boolean loggedInFlag = false;
    String CountryID = "";
    String CountryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The request this may start is enqueued asynchronously, so the two-second timer does not
        // wait for it. The status can be saved after the next screen has already opened.
        GetCountryCode();
        Log.e("Apidate", KeyGenerationClass.getDate());

        MediaPlayer mp = MediaPlayer.create(this, R.raw.carstartgarage);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release(); // the sound is played once
            }
        });
        mp.start();

        // Navigation sits in finally, so it still happens if the sleep is interrupted.
        Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A stored user id means a returning user, who goes straight to the menu with
                    // "Back" set to "Remove". Otherwise loggedInFlag chooses between the
                    // introduction and login screens.
                    if (!PreferenceUtil.getUserId(MainActivity.this).isEmpty()) {
                        Intent intent = new Intent(MainActivity.this, NewScreenActivity.class);
                        intent.putExtra("Back", "Remove");
                        startActivity(intent);
                    } else {
                        if (!loggedInFlag) {
                            Intent intent = new Intent(MainActivity.this, IntroductionActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }

                }
            }
        };
        timer.start();
    }

    /**
     * The SIM's ISO country code is upper-cased and compared with each entry of the CountryCodes
     * array. The matched code is stored and returned.
     */
    public String GetCountryCode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        CountryID = tm.getSimCountryIso().toUpperCase();
        String[] CountryDialCodes = getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < CountryDialCodes.length; i++) {
            String[] parts = CountryDialCodes[i].split(",");
            // Entries are comma-separated and only the second field is compared; for an entry
            // "x,IN" and SIM code "in", CountryCode becomes "IN". With no match it stays empty.
            if (parts[1].trim().equals(CountryID.trim())) {
                CountryCode = parts[1];
                break;
            }
        }

        // A code already saved in preferences is kept, even if the SIM now reports a different
        // country.
        if (PreferenceUtil.getCountryCode(this).isEmpty()) {
            PreferenceUtil.setCountryCode(this, CountryCode);
        }

        Log.e("country_code", ":" + CountryCode);
        String Available_status = PreferenceUtil.getStatusCode(this);
        Log.e("data-available", ":" + Available_status);
        // Query availability when it is unknown or was reported as unavailable
        if (Available_status.isEmpty()) {
            // When no array entry matched the SIM code, CountryCode is empty and no request is
            // made. A stored status of "Y" also skips the request.
            if (!CountryCode.isEmpty()) {
                CountryDataAvailable(CountryCode);
            }
        } else {
            if (Available_status.equalsIgnoreCase("N")) {
                if (!CountryCode.isEmpty()) {
                    CountryDataAvailable(CountryCode);
                }
            }
        }

        return CountryCode;
    }

    /**
     * Sends the Apikey and Apidate values with the country code. On success == 1 it saves the
     * returned DataAccess value as the status; otherwise it shows the server message. A null body
     * is ignored and a failure is only logged.
     */
    private void CountryDataAvailable(String country_code) {

        ApiService apiService = ApiService.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Apikey", KeyGenerationClass.getEncryptedKey());
        params.put("Apidate", KeyGenerationClass.getDate());
        Call<ResponseClass> callApi = apiService.createFactoryApi().CountryAvailable(params, country_code);
        callApi.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                Log.e("CountryDataAvail", "Response: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    String Message = response.body().getMessage();
                    if (response.body().getSuccess() == 1) {
                        String status_data = response.body().getResult().getDataAccess();
                        Log.e("status_data", ":" + status_data);
                        // NewScreenActivity reads this status to decide whether to show its
                        // country picker.
                        PreferenceUtil.setStatusCode(MainActivity.this,status_data);
                    } else {
                        Toast.makeText(MainActivity.this, Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("Failure", ":" + t);
            }
        });
    }

}
