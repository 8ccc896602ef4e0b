/*
 * Main menu with three image buttons that open HomeActivity with a "HomeType" extra, or
 * AddVehicleActivity for users without a car. When the stored availability status is "N", it first
 * fetches a country list from the server using the stored country code. It shows the list in a
 * dialog that cannot be cancelled. Choosing a country stores its code and asks the server again
 * whether data is available; a "Y" answer closes the dialog. CountryList must fill countryList and
 * countrydatalist before countryPopUP builds its adapter, and the spinner positions sit one ahead
 * of countrydatalist because of a placeholder.
 */
package com.meltarel.app.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.CountryDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewScreenActivity extends AppCompatActivity {

    ImageView Services, BuySell, AutoParts;
    String Vehicle_data = "";
    Spinner spinner;
    ArrayAdapter<String> Adapter_list;
    Dialog dialog;
    /**
     * Holds the server's country records; countryList holds the same names shifted by one behind
     * the "Select Country" placeholder.
     */
    ArrayList<CountryDatum> countrydatalist;
    ArrayList<String> countryList;
    String Available_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_screen);

        Available_status = PreferenceUtil.getStatusCode(this);
        Log.e("data-available",":"+Available_status);
        // An empty status means availability was never recorded, and no picker is shown. Only "N",
        // ignoring case, triggers the list request.
        if (!Available_status.isEmpty()){
            if (Available_status.equalsIgnoreCase("N")){
                CountryList();
            }
        }

        Services = findViewById(R.id.Image_service);
        BuySell = findViewById(R.id.Image_sell);
        AutoParts = findViewById(R.id.Image_AutoParts);
        Vehicle_data = PreferenceUtil.getUserHasCar(this);
        Log.e("VehicleData", ":" + Vehicle_data);

        Services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only "Y", ignoring case, counts as having a car; an empty or other value sends
                // the user to add a vehicle first.
                if (Vehicle_data.equalsIgnoreCase("Y")) {
                    Intent in = new Intent(NewScreenActivity.this, HomeActivity.class);
                    in.putExtra("HomeType", "Services");
                    startActivity(in);
                } else {
                    Intent in = new Intent(NewScreenActivity.this, AddVehicleActivity.class);
                    startActivity(in);
                }

            }
        });

        BuySell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(NewScreenActivity.this, HomeActivity.class);
                in.putExtra("HomeType", "Buy");
                startActivity(in);

            }
        });

        AutoParts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(NewScreenActivity.this, HomeActivity.class);
                in.putExtra("HomeType", "AutoParts");
                startActivity(in);

            }
        });

    }

    /**
     * The adapter reads the countryList field, not the country argument, so this runs only after
     * CountryList has filled that field.
     */
    private void countryPopUP(ArrayList<CountryDatum> country) {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.country_available);
        // Back presses and outside taps do not close the dialog; it closes only when availability
        // comes back as "Y".
        dialog.setCancelable(false);

        spinner = dialog.findViewById(R.id.Spinner_city_list);
        Adapter_list = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, countryList);
        Adapter_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(Adapter_list);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select Country" placeholder
                if (i != 0) {
                    // The spinner index is one ahead of the data list: choosing position 3 reads
                    // countrydatalist entry 2.
                    String country_name = countrydatalist.get(i-1).getCountryName();
                    String country_id = countrydatalist.get(i-1).getCountryId();
                    String country_code = countrydatalist.get(i-1).getCountryCode();
                    // A country with an empty code is only logged; nothing is stored or queried.
                    if (!country_code.isEmpty()) {
                        PreferenceUtil.setCountryCode(NewScreenActivity.this, country_code);
                        CountryDataAvailable(country_code);
                    }

                    Log.e("country_name",":"+country_name+country_id+country_code);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dialog.show();
    }

    /**
     * Requests the country list for the stored country code. On success it rebuilds countryList
     * with the placeholder first and opens the picker; otherwise it shows the server message. A
     * null body or a failure leaves no dialog.
     */
    private void CountryList() {

        ApiService apiService = ApiService.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Apikey", KeyGenerationClass.getEncryptedKey());
        params.put("Apidate", KeyGenerationClass.getDate());
        Call<ResponseClass> callApi = apiService.createFactoryApi().CountryList(params,PreferenceUtil.getCountryCode(this));
        callApi.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    Log.e("response",":"+response);
                    String Message = response.body().getMessage();
                    if (response.body().getSuccess() == 1) {
                        countrydatalist = response.body().getResult().getCountryData();
                        countryList = new ArrayList<>();
                        // Index 0 of the spinner is this placeholder, which the selection listener
                        // skips.
                        countryList.add("Select Country");
                        for (int i = 0; i < countrydatalist.size(); i++) {
                            String country_name = countrydatalist.get(i).getCountryName();

                            countryList.add(country_name);
                        }
                        Log.e("country_list", ":" + countrydatalist);
                        countryPopUP(countrydatalist);
                    } else {
                        Toast.makeText(NewScreenActivity.this, Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("Failure1",":"+t);
            }
        });
    }


    /**
     * Asks the server whether data exists for the chosen country code. It closes the picker on
     * "Y", otherwise shows a toast, and saves the returned status in both cases.
     */
    private void CountryDataAvailable( String country_code) {

        ApiService apiService = ApiService.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Apikey", KeyGenerationClass.getEncryptedKey());
        params.put("Apidate", KeyGenerationClass.getDate());
        Call<ResponseClass> callApi = apiService.createFactoryApi().CountryAvailable(params, country_code);
        callApi.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    String Message = response.body().getMessage();
                    if (response.body().getSuccess() == 1) {
                        String status_data = response.body().getResult().getDataAccess();
                        Log.e("status_data", ":" + status_data);
                        if (status_data.equalsIgnoreCase("Y")){
                            // This is the only place the picker dialog is closed.
                            dialog.dismiss();
                        }else{
                            Toast.makeText(NewScreenActivity.this, "Data not available!", Toast.LENGTH_LONG).show();
                        }
                        // A saved "N" makes the picker appear again the next time this screen is
                        // created.
                        PreferenceUtil.setStatusCode(NewScreenActivity.this,status_data);
                    } else {
                        Toast.makeText(NewScreenActivity.this, Message, Toast.LENGTH_LONG).show();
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
