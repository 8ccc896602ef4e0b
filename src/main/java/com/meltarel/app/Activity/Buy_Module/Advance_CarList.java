/*
 * Shows the result of an advanced vehicle search built from filter values passed in the launching
 * Intent. onCreate reads the extras and blanks the four dropdown placeholder labels. When a
 * network is available, it packs the values into a fixed-order array that advanceFilter turns into
 * a form map for the filterVehicleAdvanced Retrofit call. The callback hides the progress frame
 * and either fills the RecyclerView with an AdvanceFilterAdapter or shows the no-data panel. The
 * inner AdvanceFilter task makes the same kind of request through WebServiceURL, with its own
 * argument order and no country code.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meltarel.app.Adapter.AdvanceFilterAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.AdvancedVehicleDatum;
import com.meltarel.app.Response.ResponseClass;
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

public class Advance_CarList extends AppCompatActivity {
ImageView image_back;
    /**
     * Replaced wholesale by the server's list on each successful response; the adapter is built
     * from whichever list was last assigned here.
     */
    ArrayList<AdvancedVehicleDatum> FilteredData=new ArrayList<>();
    private RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    FrameLayout frameLayout;
    AdvanceFilterAdapter advanceFilterAdapter;
    /**
     * All filter values start as empty strings; Selected_year is never assigned from the Intent,
     * so the registration year slot is always sent as empty.
     */
    String Selected_vehicle_type_id="",Selected_Model_Id="",Selected_year="",Selected_fuel="",Selected_state="",Selected_city="",Selected_used_type="",Selected_listing="",Selected_transmission="",Selected_Price="";
    String UserId="";
    String Selected_color="";
    LinearLayout No_Data;
    String Selected_main_typeId = "";
    ApiService apiService = ApiService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance__car_list);
        UserId = PreferenceUtil.getUserId(Advance_CarList.this);
        frameLayout=findViewById(R.id.Frame_progress);
        No_Data=findViewById(R.id.Linear_NO_Data);
        recyclerView=findViewById(R.id.Car_list);
         linearLayoutManager=new LinearLayoutManager(Advance_CarList.this);
         recyclerView.setLayoutManager(linearLayoutManager);
        image_back=findViewById(R.id.Imageback);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Any of these extras is null when the caller omits it; the four fields checked below are
        // dereferenced right away, so those four extras must be supplied.
        Selected_main_typeId = getIntent().getStringExtra("VehicleType");
        Selected_vehicle_type_id=getIntent().getStringExtra("Vehicle_brand");
        Selected_Model_Id=getIntent().getStringExtra("Vehicle_Model");
        Selected_fuel=getIntent().getStringExtra("vehicle_fuel");
        Selected_state=getIntent().getStringExtra("Selected_state");
        Selected_city=getIntent().getStringExtra("Selected_city");
        Selected_Price=getIntent().getStringExtra("Selected_price");
        Selected_used_type=getIntent().getStringExtra("Selected_Used_type");
        Selected_listing=getIntent().getStringExtra("Selected_Listing");
        Selected_transmission=getIntent().getStringExtra("Selected_transmission");

        Selected_color=getIntent().getStringExtra("Selected_color");

        // A dropdown prompt text means no choice was made, so it is replaced with an empty string;
        // for example a price of "Select Price" is sent as "" rather than as a literal filter
        // value, whatever its letter case.
        if (Selected_Price.equalsIgnoreCase("Select Price")) {
            Selected_Price = "";
        }

        if (Selected_used_type.equalsIgnoreCase("Select Used Type")) {
            Selected_used_type = "";
        }

        if (Selected_listing.equalsIgnoreCase("Select Listing Type")) {
            Selected_listing = "";
        }

        if (Selected_transmission.equalsIgnoreCase("Select Transmission Type")) {
            Selected_transmission = "";
        }

        // The array order is the contract with advanceFilter: index 0 user id, 1 main type, 2
        // brand, 3 model, 4 year, 5 fuel, 6 state, 7 city, 8 price, 9 used type, 10 listing, 11
        // transmission, 12 colour, 13 country code. Offline, no request is made and only a toast
        // is shown.
        if (Networkstate.isNetworkAvailable(Advance_CarList.this))
        {
            advanceFilter(new String[]{UserId,
                    Selected_main_typeId,
                    Selected_vehicle_type_id,
                    Selected_Model_Id,
                    Selected_year,
                    Selected_fuel,
                    Selected_state,
                    Selected_city,
                    Selected_Price
            ,Selected_used_type,
                    Selected_listing,
                    Selected_transmission,
                    Selected_color,
                    PreferenceUtil.getCountryCode(Advance_CarList.this)});
        }else   Toast.makeText(Advance_CarList.this,"Please check your network connection",Toast.LENGTH_LONG).show();
    }

    /**
     * Expects at least 14 entries in the order built in onCreate; a shorter array throws
     * ArrayIndexOutOfBoundsException before any request is sent. The progress frame is shown first
     * and hidden again by either callback.
     */
    private void advanceFilter(String[] strings) {
        frameLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> headers = new HashMap<>();
        // Every request carries the Apikey and Apidate headers, computed at call time by
        // KeyGenerationClass.
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> options = new HashMap<>();
        options.put("user_id", strings[0]);
        options.put("main_vehicle_type", strings[1]);
        options.put("vehicle_brand_data", strings[2]);
        options.put("vehicle_model_data", strings[3]);
        options.put("registration_year_data", strings[4]);
        options.put("fuel_data", strings[5]);
        options.put("state_data", strings[6]);
        options.put("city_data", strings[7]);
        options.put("price_data", strings[8]);
        // Keys are filled out of index order: transmission comes from index 11, while used type
        // and listing come from 9 and 10, matching the array onCreate builds.
        options.put("transmission_data", strings[11]);
        options.put("used_data", strings[9]);
        options.put("listing_data", strings[10]);
        options.put("vehicle_color", strings[12]);
        options.put("country_code", strings[13]);
        apiService.createFactoryApi()
                .filterVehicleAdvanced(headers, options)
                .enqueue(new Callback<ResponseClass>() {
                    @Override
                    public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                        frameLayout.setVisibility(View.GONE);
                        // A null body, as Retrofit gives for a non-success HTTP status, hides the
                        // progress frame but leaves both the list and the no-data panel untouched.
                        if (response.body() != null) {
                            // Only success code 1 counts as a hit; any other code, and a
                            // successful but empty list, both show the no-data panel.
                            if (response.body().getSuccess() == 1) {
                                FilteredData = response.body().getResult().getAdvancedVehicleData();

                                if (FilteredData.size() > 0) {
                                    advanceFilterAdapter = new AdvanceFilterAdapter(Advance_CarList.this, FilteredData);
                                    recyclerView.setAdapter(advanceFilterAdapter);
                                } else No_Data.setVisibility(View.VISIBLE);
                            } else No_Data.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onFailure(final Call<ResponseClass> call, Throwable t) {
                        // Message and cause go through String.valueOf, so a null message or cause
                        // is logged as "null" instead of throwing.
                        Log.e("AdvanceFilterFail", String.valueOf(t.getMessage()));
                        Log.e("AdvanceFilterFail", String.valueOf(t.getCause()));
                        frameLayout.setVisibility(View.GONE);
                        No_Data.setVisibility(View.VISIBLE);
                        Toast.makeText(Advance_CarList.this,"Please check your network connection",Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Posts the filters through WebServiceURL.AdvanceFilter on a background thread. It reads 13
     * arguments in its own order, with transmission at index 9, used type at 10 and listing at 11,
     * and sends no country code.
     */
    public class AdvanceFilter extends AsyncTask<String,String, JSONObject>
    {

        @Override
        protected JSONObject doInBackground(String... args) {

            WebServiceURL serviceURL=new WebServiceURL();

            List<NameValuePair> params=new ArrayList<>();
            params.add(new BasicNameValuePair("user_id",args[0]));
            params.add(new BasicNameValuePair("main_vehicle_type",args[1]));
            params.add(new BasicNameValuePair("vehicle_brand_data",args[2]));
            params.add(new BasicNameValuePair("vehicle_model_data",args[3]));
            params.add(new BasicNameValuePair("registration_year_data",args[4]));
            params.add(new BasicNameValuePair("fuel_data",args[5]));
            params.add(new BasicNameValuePair("state_data",args[6]));
            params.add(new BasicNameValuePair("city_data",args[7]));
            params.add(new BasicNameValuePair("price_data",args[8]));
            params.add(new BasicNameValuePair("transmission_data",args[9]));
            params.add(new BasicNameValuePair("used_data",args[10]));
            params.add(new BasicNameValuePair("listing_data",args[11]));
            params.add(new BasicNameValuePair("vehicle_color",args[12]));





            JSONObject jsonObject= serviceURL.AdvanceFilter(params);
            Log.e("Data",":"+params.toString());
            return jsonObject;
        }

        @Override
        protected void onPreExecute() {
            frameLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            Gson gson=new Gson();
            try
            {
                // The progress frame is hidden before any parsing, so it disappears even when the
                // response is null or Gson throws.
                frameLayout.setVisibility(View.GONE);
                // A null result leaves the screen showing neither the list nor the no-data panel.
                if (jsonObject!=null)
                {
                    ResponseClass responseClass = gson.fromJson(jsonObject.toString(),ResponseClass.class);
                    String msg=responseClass.getMessage();

                    if (responseClass.getSuccess()==1)
                    {
                        FilteredData=responseClass.getResult().getAdvancedVehicleData();

                        if (FilteredData.size()>0)
                        {
                            advanceFilterAdapter=new AdvanceFilterAdapter(Advance_CarList.this,FilteredData);
                            recyclerView.setAdapter(advanceFilterAdapter);
                        }else No_Data.setVisibility(View.VISIBLE);

                    }else No_Data.setVisibility(View.VISIBLE);
                }
            }catch (Exception e)
            {
                // Any parsing or null-result exception is only printed; the screen keeps whatever
                // state it already had.
                e.printStackTrace();
            }
            

        }
    }

}
