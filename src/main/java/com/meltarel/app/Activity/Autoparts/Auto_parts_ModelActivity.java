/*
 * Lists the vehicle models of one brand in a three-column grid. The brand id arrives in the intent
 * extra "Vehicle_Model". onCreate checks connectivity before calling carModelList, which posts the
 * brand id and country code with key and date headers. On a successful response the models go to
 * an AutoPartsAdapter together with the fixed Type and From_page strings and the selected brand.
 */
package com.meltarel.app.Activity.Autoparts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Adapter.AutoPartsAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.VehicleModelDatum;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Auto_parts_ModelActivity extends AppCompatActivity {
    LinearLayout NoData;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;

    ImageView back;
    AutoPartsAdapter autoPartsAdapter;
    ArrayList<VehicleModelDatum> ModelList;
    /**
     * Type and From_page never change here and go unchanged into every AutoPartsAdapter this
     * screen creates.
     */
    String  SelectedBrand, Type = "Model",From_page ="Auto_part_Model";

    ArrayList<String> mModelList;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_parts__model);

        // This extra carries the brand id that carModelList sends as vehicle_type_id. It is null
        // when the extra is absent and is passed on as is.
        SelectedBrand = getIntent().getStringExtra("Vehicle_Model");

        mModelList  = new ArrayList<>();

        mModelList.add("Jaguar XF");
        mModelList.add("Jaguar XE");
        mModelList.add("Jaguar XJ");
        mModelList.add("Jaguar FType");
        mModelList.add("Jaguar XF");
        mModelList.add("Jaguar XF");
        back = findViewById(R.id.Imageback);
        title = findViewById(R.id.Toolbar_text);
        title.setText("Select Model");

        NoData = findViewById(R.id.Linear_NoData);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.Recyclerview);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(Auto_parts_ModelActivity.this);
        // Three models per row.
        recyclerView.setLayoutManager(new GridLayoutManager(Auto_parts_ModelActivity.this,3));

        // With no connection the request is skipped and only the toast is shown.
        if (Networkstate.isNetworkAvailable(Auto_parts_ModelActivity.this)) {
            carModelList(SelectedBrand);
        } else {

            Toast.makeText(Auto_parts_ModelActivity.this, R.string.network, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * selected_brandId goes into the vehicle_type_id parameter; country_code comes from
     * PreferenceUtil on each call.
     */
    private void carModelList(String selected_brandId) {
        ApiService api = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        headers.put( "Apikey", KeyGenerationClass.getEncryptedKey()  );
        headers.put( "Apidate" ,KeyGenerationClass.getDate());
        HashMap<String, String> params = new HashMap<>();
        params.put( "vehicle_type_id" ,selected_brandId);
        params.put( "country_code",PreferenceUtil.getCountryCode(Auto_parts_ModelActivity.this));

        api.createFactoryApi().vehicleModel(headers,params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if(response.body() !=null){
                    // Only success == 1 updates the views; a null body or any other value leaves
                    // the screen as it was.
                    if(response.body().getSuccess() == 1){
                        NoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ModelList = response.body().getResult().getVehicleModelData();
                        // An empty model list creates no adapter, and the no-data panel stays
                        // hidden.
                        if(ModelList.size() > 0){
                            autoPartsAdapter=new AutoPartsAdapter(Auto_parts_ModelActivity.this,ModelList,Type,SelectedBrand,From_page);
                            recyclerView.setAdapter(autoPartsAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // A failed call shows the same network toast as the offline case in onCreate.
                Toast.makeText(Auto_parts_ModelActivity.this, R.string.network, Toast.LENGTH_LONG).show();
            }
        });
    }
}
