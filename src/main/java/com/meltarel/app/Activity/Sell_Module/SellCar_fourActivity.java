/*
 * Shows the last step of the car-selling flow as a read-only summary of one vehicle. onCreate
 * takes a vehicle details id from the launching intent and the user id from preferences. When the
 * network is up and the id is present, it posts them with the country code to the buy-vehicle
 * display endpoint through Retrofit. The asynchronous callback hides the progress overlay and
 * fills the text views and the first vehicle image from the response, while checkCurrency labels
 * the price from the stored country code. The inner AsyncTask fills the same views from a JSON
 * reply fetched through a separate helper.
 */
package com.meltarel.app.Activity.Sell_Module;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.meltarel.app.Activity.HomeActivity;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.VehicleImage;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.Services.WebServiceURL;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellCar_fourActivity extends AppCompatActivity {
    //binding data//
    TextView SellCar,CarName,CarModel,KiloMeter,Fuel_type,Year,Location,CarPrice,Description;
    ImageView Car_image,imageView;
    /**
     * VehicleDetailId comes from the "DetailId" intent extra and UserId from preferences; both are
     * sent as request fields, and a null VehicleDetailId means no request is made at all.
     */
    String UserId,VehicleDetailId;
    ApiService apiService = ApiService.getInstance();
    /**
     * Replaced wholesale by the image list of each successful response; only its first entry is
     * ever displayed.
     */
    ArrayList<VehicleImage> ImageData = new ArrayList<>();
    /**
     * URL of the first vehicle image from the latest response; when it is null, Glide loads the
     * bundled fallback drawable instead.
     */
    String ImageUrl = "";

    /**
     * Overlay holding the spinner: shown when the request is started and hidden in both the
     * success and failure callbacks.
     */
    FrameLayout frameLayout;
    FragmentTransaction fragmentTransaction;
    LinearLayout linearLayout_previous;
    SpinKitView progressBar;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_car__four);

        //intent data//
        VehicleDetailId = getIntent().getStringExtra("DetailId");

        /*get userId*/
        UserId = PreferenceUtil.getUserId(this);

        //find by ids//
        frameLayout = findViewById(R.id.Frame_progress);
        progressBar = findViewById(R.id.spin_kit);
        SellCar = findViewById(R.id.SellCar);
        CarName = findViewById(R.id.Car_Name);
        CarModel = findViewById(R.id.Car_Model);
        KiloMeter = findViewById(R.id.Total_KM);
        Fuel_type = findViewById(R.id.Car_Fuel);
        Year = findViewById(R.id.year);
        Car_image = findViewById(R.id.Car_image);
        Location = findViewById(R.id.Location);
        CarPrice = findViewById(R.id.Car_price);
        Description = findViewById(R.id.Car_Description);
        imageView = findViewById(R.id.Image_Back);
        scrollView = findViewById(R.id.Scroll_view);
        linearLayout_previous = findViewById(R.id.Previous);


        //onclick events//
        linearLayout_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onBackPressed();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // With a network but no detail id, nothing is requested and the overlay stays hidden, so
        // the views keep their layout defaults.
        if (Networkstate.isNetworkAvailable(SellCar_fourActivity.this)) {
            if (VehicleDetailId != null){
                //CarDetails//
                sellStepFourDetails(new String[]{UserId,"single",VehicleDetailId});
                // Set after enqueue, which is harmless because Retrofit on Android delivers the
                // callback later on the main thread, after onCreate returns.
                frameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(SellCar_fourActivity.this, "Please check Your Network Connection", Toast.LENGTH_LONG).show();
        }

        SellCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request is sent here; the button only confirms with a toast and opens the
                // home screen without finishing this activity.
                Toast.makeText(SellCar_fourActivity.this, "Your request has been received.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(SellCar_fourActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        // Runs before the callback can arrive, so the currency label is set independently of the
        // response.
        checkCurrency();
    }

    /**
     * Maps the stored country code to a currency label, comparing case-insensitively: GH, NG and
     * US each have their own string resource, and any other code falls back to the Nigeria
     * resource. For example, a stored "us" selects us_currency. Any exception, such as the one
     * equalsIgnoreCase would throw on a null country code, is caught and printed, leaving
     * tv_currency unchanged.
     */
    private void checkCurrency() {
        try{
            String currencyName = "";
            String countryCode = PreferenceUtil.getCountryCode(this);

            if(countryCode.equalsIgnoreCase("GH")){
                currencyName = getResources().getString(R.string.ghana_currency);
            }else if(countryCode.equalsIgnoreCase("NG")){
                currencyName = getResources().getString(R.string.nigeria_currency);
            }else if(countryCode.equalsIgnoreCase("US")){
                currencyName  = getResources().getString(R.string.us_currency);
            }else{
                currencyName = getResources().getString(R.string.nigeria_currency);
            }

            TextView tv = findViewById(R.id.tv_currency);
            tv.setText(currencyName);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // strings: user id, data type, vehicle details id
    private void sellStepFourDetails(String[] strings) {
        // Only swaps the spinner's drawable to the Circle style; making the overlay visible is
        // left to the caller.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        // Every call sends an API key and a date header, both produced by KeyGenerationClass,
        // alongside the form fields.
        HashMap<String, String> headerValue = new HashMap<>();
        headerValue.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headerValue.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", strings[0]);
        data.put("data_type", strings[1]);
        data.put("vehicle_details_id", strings[2]);
        // The country code is read from preferences here rather than passed in through the array.
        data.put("country_code", PreferenceUtil.getCountryCode(this));
        apiService.createFactoryApi().getDisplayBuyVehicle(headerValue, data).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // Hidden before any checks, so the spinner goes away even when the body is null or
                // reports failure.
                frameLayout.setVisibility(View.GONE);
                // Retrofit gives a null body for non-2xx responses, and then nothing is shown. A
                // success value of 1 fills the views, and any other value toasts the server's
                // message.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        Description.setText(response.body().getResult().getBuyvehicledetail().getVehicleDescription());
                        CarName.setText(response.body().getResult().getBuyvehicledetail().getVehicleTypeName());
                        CarModel.setText(response.body().getResult().getBuyvehicledetail().getVehicleModelName());
                        Fuel_type.setText(response.body().getResult().getBuyvehicledetail().getFuelTypeName());
                        KiloMeter.setText(response.body().getResult().getBuyvehicledetail().getTotalKilometersUsed());
                        Year.setText(response.body().getResult().getBuyvehicledetail().getModelYear());
                        CarPrice.setText(response.body().getResult().getBuyvehicledetail().getVehiclePrice());
                        // Only index 0 is displayed; a null or empty list leaves Car_image as it
                        // was.
                        ImageData = response.body().getResult().getBuyvehicledetail().getVehicleImages();
                        if (ImageData != null && !ImageData.isEmpty()) {
                            ImageUrl = ImageData.get(0).getVehicleImage();
                            if (ImageUrl != null) {
                                Glide.with(SellCar_fourActivity.this).load(ImageUrl).into(Car_image);
                            } else {
                                // The first image exists but has no URL, so the bundled drawable
                                // is shown in its place.
                                Glide.with(SellCar_fourActivity.this).load(R.drawable.bmw).into(Car_image);
                            }
                        }
                    } else {
                        Toast.makeText(SellCar_fourActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // Any transport or conversion failure is reported to the user as a network
                // problem.
                frameLayout.setVisibility(View.GONE);
                Toast.makeText(SellCar_fourActivity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the same vehicle details through WebServiceURL.BuyCarList on a background thread,
     * using the same positional parameters (user id, data type, details id). It sends neither the
     * headers nor the country code that the Retrofit call sends. It then converts the JSON reply
     * with Gson into ResponseClass and fills the views on the main thread.
     */
    public class SellStepFourDetails extends AsyncTask<String, String, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... strings) {
            WebServiceURL webServiceURL = new WebServiceURL();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("user_id", strings[0]));
            nameValuePairs.add(new BasicNameValuePair("data_type", strings[1]));
            nameValuePairs.add(new BasicNameValuePair("vehicle_details_id", strings[2]));

            // The JSONObject returned here is handed to onPostExecute on the main thread.
            return webServiceURL.BuyCarList(nameValuePairs);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only changes the spinner style; the overlay's visibility is not touched here.
            Circle circle = new Circle();
            progressBar.setIndeterminateDrawable(circle);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Hidden before parsing, so the spinner goes away whether or not the reply can be
            // read.
            frameLayout.setVisibility(View.GONE);
            // Parsing, view updates and image loading share one try block, so a null reply or
            // missing nested result is printed rather than crashing, possibly leaving some views
            // already filled.
            try {
                /*Json data converted 2 class*/
                Gson gson = new Gson();
                // The JSON is serialised back to text so that Gson can map it onto the same
                // ResponseClass used by the Retrofit path.
                ResponseClass responseClass = gson.fromJson(jsonObject.toString(), ResponseClass.class);
                if (responseClass.getSuccess() == 1) {
                    Description.setText(responseClass.getResult().getBuyvehicledetail().getVehicleDescription());
                    CarName.setText(responseClass.getResult().getBuyvehicledetail().getVehicleTypeName());
                    CarModel.setText(responseClass.getResult().getBuyvehicledetail().getVehicleModelName());
                    Fuel_type.setText(responseClass.getResult().getBuyvehicledetail().getFuelTypeName());
                    KiloMeter.setText(responseClass.getResult().getBuyvehicledetail().getTotalKilometersUsed());
                    Year.setText(responseClass.getResult().getBuyvehicledetail().getModelYear());
                    CarPrice.setText(responseClass.getResult().getBuyvehicledetail().getVehiclePrice());
                    ImageData = responseClass.getResult().getBuyvehicledetail().getVehicleImages();
                    if (ImageData != null) {
                        // Only the first image of the list is shown, mirroring the Retrofit
                        // callback.
                        ImageUrl = ImageData.get(0).getVehicleImage();
                        if (ImageUrl != null) {
                            Glide.with(SellCar_fourActivity.this).load(ImageUrl).into(Car_image);
                        } else {
                            Glide.with(SellCar_fourActivity.this).load(R.drawable.bmw).into(Car_image);
                        }
                    }
                } else {
                    Toast.makeText(SellCar_fourActivity.this, responseClass.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
