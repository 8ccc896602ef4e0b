/*
 * Collects a vehicle through three spinners filled from the backend and two text fields, then
 * posts it. onCreate binds the views, gives the model spinner a lone placeholder, and starts the
 * brand and fuel requests. Choosing a brand requests that brand's models and refills the model
 * spinner. Each spinner's position 0 is a placeholder, so brands, models and fuels are indexed by
 * position minus one, both when loading models and when building the save request. A successful
 * save marks the user as having a vehicle and restarts the task on the menu, with the services
 * screen on top.
 */
package com.meltarel.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.FuelTypeDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.VehicleModelDatum;
import com.meltarel.app.Response.VehicleTypeDatum;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's vehicle, asked for before the roadside services: brand, model of that brand, year,
 * registration number and fuel. Once saved, the user has a vehicle and the services open.
 */
public class AddVehicleActivity extends AppCompatActivity {

    Spinner Spinner_brand, Spinner_model, Spinner_fuel;
    EditText Edit_year, Edit_registration;
    /**
     * These lists hold entries in the order their spinners show them, one place after the
     * placeholder. Each list is replaced whole when its request succeeds, just before its spinner
     * is refilled.
     */
    ArrayList<VehicleTypeDatum> brands = new ArrayList<>();
    ArrayList<VehicleModelDatum> models = new ArrayList<>();
    ArrayList<FuelTypeDatum> fuels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);

        Spinner_brand = findViewById(R.id.Spinner_brand);
        Spinner_model = findViewById(R.id.Spinner_model);
        Spinner_fuel = findViewById(R.id.Spinner_fuel);
        Edit_year = findViewById(R.id.Edit_year);
        Edit_registration = findViewById(R.id.Edit_registration);
        // Until a brand is chosen the model spinner holds only its placeholder, so the save check
        // at position 0 reports the missing model.
        fill(Spinner_model, "Select Model", new ArrayList<String>());

        Spinner_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and starts no request. Position 3, for example,
                // reads brands.get(2).
                if (i != 0) {
                    modelList(brands.get(i - 1).getVehicleTypeId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        findViewById(R.id.Button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in the order the form shows its fields and stop at the first gap,
                // so only one message shows at a time. A position below 1 covers both the
                // placeholder and an empty spinner, which reports -1.
                if (Spinner_brand.getSelectedItemPosition() < 1) {
                    toast("Please select your vehicle's brand");
                } else if (Spinner_model.getSelectedItemPosition() < 1) {
                    toast("Please select your vehicle's model");
                } else if (Edit_year.getText().toString().trim().isEmpty()) {
                    toast("Please enter the year");
                } else if (Edit_registration.getText().toString().trim().isEmpty()) {
                    toast("Please enter the registration number");
                } else if (Spinner_fuel.getSelectedItemPosition() < 1) {
                    toast("Please select the fuel type");
                } else {
                    addVehicle();
                }
            }
        });

        brandList();
        fuelList();
    }

    /**
     * Every request in this screen sends these two headers, built afresh for each call from
     * KeyGenerationClass.
     */
    private HashMap<String, String> headers() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Apikey", KeyGenerationClass.getEncryptedKey());
        params.put("Apidate", KeyGenerationClass.getDate());
        return params;
    }

    /**
     * This inserts the placeholder into the caller's list, shifting each real name one place down,
     * then gives the spinner a new adapter. The new adapter puts the selection back at position 0,
     * so any earlier choice in that spinner is lost.
     */
    private void fill(Spinner spinner, String placeholder, ArrayList<String> names) {
        names.add(0, placeholder);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * All four requests share this callback. A null body, as Retrofit gives for an HTTP error
     * status, is dropped silently. Success 1 goes to success, any other code shows the backend's
     * message, and network failures are only logged.
     */
    private abstract class Answer implements Callback<ResponseClass> {
        abstract void success(ResponseClass body);

        @Override
        public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
            if (response.body() == null) {
                return;
            }
            if (response.body().getSuccess() == 1) {
                success(response.body());
            } else {
                toast(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<ResponseClass> call, Throwable t) {
            Log.e("Failure", ":" + t);
        }
    }

    private void brandList() {
        ApiService.getInstance().createFactoryApi().getVehicleType(headers(), PreferenceUtil.getCountryCode(this)).enqueue(new Answer() {
            @Override
            void success(ResponseClass body) {
                // The list is stored before fill runs, so spinner position n always matches
                // brands.get(n - 1).
                brands = body.getResult().getVehicleTypeData();
                ArrayList<String> names = new ArrayList<>();
                for (VehicleTypeDatum brand : brands) {
                    names.add(brand.getVehicleTypeName());
                }
                fill(Spinner_brand, "Select Brand", names);
            }
        });
    }

    /**
     * This runs on every brand choice. When the answer arrives, the model list and spinner are
     * replaced, so a model picked for the previous brand is cleared.
     */
    private void modelList(String brandId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicle_type_id", brandId);
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        ApiService.getInstance().createFactoryApi().vehicleModel(headers(), map).enqueue(new Answer() {
            @Override
            void success(ResponseClass body) {
                models = body.getResult().getVehicleModelData();
                ArrayList<String> names = new ArrayList<>();
                for (VehicleModelDatum model : models) {
                    names.add(model.getVehicleModelName());
                }
                fill(Spinner_model, "Select Model", names);
            }
        });
    }

    private void fuelList() {
        ApiService.getInstance().createFactoryApi().getFuelType(headers(), PreferenceUtil.getCountryCode(this)).enqueue(new Answer() {
            @Override
            void success(ResponseClass body) {
                fuels = body.getResult().getFuelTypeData();
                ArrayList<String> names = new ArrayList<>();
                for (FuelTypeDatum fuel : fuels) {
                    names.add(fuel.getFuelTypeName());
                }
                fill(Spinner_fuel, "Select Fuel", names);
            }
        });
    }

    private void addVehicle() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceUtil.getUserId(this));
        // Positions are read again at save time and shifted by one past the placeholder: brand
        // position 2 sends the id of brands.get(1). The year is sent as trimmed text and is not
        // parsed.
        map.put("vehicle_type_id", brands.get(Spinner_brand.getSelectedItemPosition() - 1).getVehicleTypeId());
        map.put("vehicle_model_id", models.get(Spinner_model.getSelectedItemPosition() - 1).getVehicleModelId());
        map.put("year", Edit_year.getText().toString().trim());
        map.put("registration_number", Edit_registration.getText().toString().trim());
        map.put("fuel_type_id", fuels.get(Spinner_fuel.getSelectedItemPosition() - 1).getFuelTypeId());
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        ApiService.getInstance().createFactoryApi().addVehicle(headers(), map).enqueue(new Answer() {
            @Override
            void success(ResponseClass body) {
                // The flag is stored before navigating, so the menu started below already reads
                // the user as having a vehicle.
                PreferenceUtil.setUserHasCar(AddVehicleActivity.this, "Y");
                // A fresh menu under the services, so its Services tile now goes straight there.
                Intent menu = new Intent(AddVehicleActivity.this, NewScreenActivity.class);
                // Clearing the task removes this screen and everything behind it. startActivities
                // stacks the services screen on the menu, so Back from the services lands on the
                // menu.
                menu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent services = new Intent(AddVehicleActivity.this, HomeActivity.class);
                services.putExtra("HomeType", "Services");
                startActivities(new Intent[]{menu, services});
                finish();
            }
        });
    }
}
