/*
 * Lists the vehicles of one brand, identified by the BrandId extra. onCreate sets up the back
 * button, the no-data panel, the progress frame and the RecyclerView. When online, it passes user
 * id, brand id and country code to getBrandFilterData, which calls the filterVehicleBrand Retrofit
 * endpoint. The callback hides the progress frame and shows a FilterCarListAdapter for a non-empty
 * result, otherwise the no-data panel. The inner GetBrandFilterData task makes a similar request
 * through WebServiceURL without the country code.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.meltarel.app.Adapter.AdvanceFilterAdapter;
import com.meltarel.app.Adapter.FilterCarListAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.FilterVehicleDatum;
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

public class CarListActivity extends AppCompatActivity {

    ArrayList<String> CarList;
    ArrayList<FilterVehicleDatum> FilterList=new ArrayList<>();
    RecyclerView recyclerView;
    ImageView back;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set once from the BrandId extra in onCreate; it is sent to the server under the key
     * vehicle_type_id.
     */
    String BrandId;
    FilterCarListAdapter FilterAdapter;
    LinearLayout NoData;
    AdvanceFilterAdapter advanceFilterAdapter;
    String UserId;
    FrameLayout frameLayout;
    SpinKitView progressBar;
    ApiService apiService = ApiService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);

        UserId = PreferenceUtil.getUserId(CarListActivity.this);
        BrandId=getIntent().getStringExtra("BrandId");

        back=findViewById(R.id.Imageback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        NoData=findViewById(R.id.Linear_NoData);
        frameLayout=findViewById(R.id.Frame_progress);
        progressBar=findViewById(R.id.spin_kit);

        recyclerView=findViewById(R.id.Recycler_car);
        // Tells RecyclerView that its own size may change when the adapter contents change, so it
        // re-measures on adapter updates.
        recyclerView.setHasFixedSize(false);
        linearLayoutManager=new LinearLayoutManager(CarListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);


        // When offline, the progress frame hides, a toast is shown and no request is made.
        if (Networkstate.isNetworkAvailable(CarListActivity.this))
        {
            // The array order is user id, brand id, country code, matching the indices
            // getBrandFilterData reads.
            getBrandFilterData(new String[]{UserId, BrandId, PreferenceUtil.getCountryCode(CarListActivity.this)});
        }
        else {
            frameLayout.setVisibility(View.GONE);
            Toast.makeText(CarListActivity.this,"Please Check Your Network Connection",Toast.LENGTH_LONG).show();
        }



    }

    /**
     * Expects at least three entries; a Circle style is attached to the SpinKit view before the
     * request, so the spinner in the progress frame is drawn while waiting.
     */
    private void getBrandFilterData(String[] strings) {
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> options = new HashMap<>();
        options.put("user_id", strings[0]);
        options.put("vehicle_type_id", strings[1]);
        options.put("country_code", strings[2]);

        apiService.createFactoryApi()
                .filterVehicleBrand(headers, options)
                .enqueue(new Callback<ResponseClass>() {
                    @Override
                    public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                        frameLayout.setVisibility(View.GONE);
                        // A null body, as Retrofit gives for a non-success HTTP status, hides the
                        // progress frame but shows neither the list nor the no-data panel.
                        if (response.body() != null) {
                            // Only success code 1 with at least one vehicle fills the list; a
                            // different code or an empty list shows the no-data panel.
                            if (response.body().getSuccess() == 1) {
                                FilterList = response.body().getResult().getFilterVehicleData();

                                if (FilterList.size() > 0) {
                                    FilterAdapter = new FilterCarListAdapter(CarListActivity.this, FilterList);
                                    recyclerView.setAdapter(FilterAdapter);
                                } else NoData.setVisibility(View.VISIBLE);
                            } else NoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseClass> call, Throwable t) {
                        // A network or parsing failure hides the progress frame, shows the no-data
                        // panel and a toast; no retry is attempted.
                        frameLayout.setVisibility(View.GONE);
                        NoData.setVisibility(View.VISIBLE);
                        Toast.makeText(CarListActivity.this,"Please Check Your Network Connection",Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Background variant that posts only user_id and vehicle_type_id to WebServiceURL.BrandFilter;
     * it reads just the first two arguments.
     */
    public class GetBrandFilterData extends AsyncTask<String,String,JSONObject>
    {
        @Override
        protected JSONObject doInBackground(String... strings) {
            WebServiceURL webServiceURL=new WebServiceURL();
            List<NameValuePair> params=new ArrayList<>();
            params.add(new BasicNameValuePair("user_id",strings[0]));
            params.add(new BasicNameValuePair("vehicle_type_id",strings[1]));
            return webServiceURL.BrandFilter(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Sets the same Circle spinner style as getBrandFilterData before the background work
            // starts.
            Circle circle = new Circle();
            progressBar.setIndeterminateDrawable(circle);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Hidden before parsing, so the progress frame goes away even if parsing fails.
            frameLayout.setVisibility(View.GONE);
            try {
                Gson gson=new Gson();


                    // A null jsonObject throws a NullPointerException here, which the catch below
                    // prints and swallows, leaving neither the list nor the no-data panel visible.
                    ResponseClass responseClass=gson.fromJson(jsonObject.toString(),ResponseClass.class);

                    if (responseClass.getSuccess()==1)
                    {
                        FilterList=responseClass.getResult().getFilterVehicleData();
                        if (FilterList.size()>0){
                        FilterAdapter=new FilterCarListAdapter(CarListActivity.this,FilterList);
                        recyclerView.setAdapter(FilterAdapter);
                        }else NoData.setVisibility(View.VISIBLE);



                    }else NoData.setVisibility(View.VISIBLE);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
