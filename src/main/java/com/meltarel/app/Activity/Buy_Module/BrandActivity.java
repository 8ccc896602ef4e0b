/*
 * Lists vehicle brands with their images for the user's country. onCreate wires the back button
 * and the RecyclerView, then calls getBrandWithImage only when a network is available. The
 * Retrofit callback installs a BrandAdapter over the returned brand data.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Adapter.BrandAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.VehicleTypeDatum;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandActivity extends AppCompatActivity {

    ImageView back;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ArrayList<String> BrandList;
    Button  FindCar;

    String VehicleTypeId="";
    BrandAdapter brandAdapter;
    ArrayList<VehicleTypeDatum> Brand_List=new ArrayList<>();
    ApiService apiService = ApiService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);

        // The VehicleType extra is stored, but the brand request below sends only the country
        // code, so the list does not depend on it.
        VehicleTypeId=getIntent().getStringExtra("VehicleType");

        back=findViewById(R.id.Imageback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

         recyclerView=findViewById(R.id.Recycler_brand);
        linearLayoutManager=new LinearLayoutManager(BrandActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);

        if (Networkstate.isNetworkAvailable(BrandActivity.this))
        {
            getBrandWithImage();
        }else  Toast.makeText(BrandActivity.this,"Please Check Your Network Connection",Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the Apikey and Apidate headers from KeyGenerationClass plus the stored country code
     * asynchronously; no progress indicator is shown or hidden here.
     */
    private void getBrandWithImage() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        apiService.createFactoryApi()
                .getBrandWithImage(headers, PreferenceUtil.getCountryCode(BrandActivity.this))
                .enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // A null body or a success code other than 1 leaves the list empty with no
                // message; only a transport failure reaches the toast in onFailure.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // Each successful response replaces Brand_List and builds a new adapter
                        // instead of updating the old one.
                        Brand_List = response.body().getResult().getVehicleTypeData();
                        brandAdapter = new BrandAdapter(BrandActivity.this, Brand_List);
                        recyclerView.setAdapter(brandAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Toast.makeText(BrandActivity.this,"Please Check Your Network Connection",Toast.LENGTH_LONG).show();
            }
        });
    }
}
