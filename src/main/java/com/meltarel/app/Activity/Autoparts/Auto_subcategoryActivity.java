/*
 * Shows the subcategories of one auto-parts category in a three-column grid, using the category id
 * and name passed in the launching Intent. onCreate binds the views and, when the network is
 * available, starts two asynchronous requests: one builds the subcategory grid, the other fills
 * VehicleBrandList for the brand bottom sheet. When the adapter reports a selection through
 * selectedData, the subcategory id and name are written to preferences before the product list
 * opens. The brand sheet can only appear after the brand request has stored a non-empty list.
 */
package com.meltarel.app.Activity.Autoparts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meltarel.app.Adapter.AutoPartsAdapter;
import com.meltarel.app.Adapter.AutoParts_brand_adapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.SubCategoryDatum;
import com.meltarel.app.Response.VehicleTypeDatum;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.Constants;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Auto_subcategoryActivity extends AppCompatActivity implements AutoPartsAdapter.SelectedItemDetails {
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ArrayList<SubCategoryDatum> SubCateList = new ArrayList<>();
    /**
     * Selected_CatId's initial value lasts only until onCreate, which replaces it with the Intent
     * extra; if that extra is absent the field becomes null and is sent as the category_id
     * parameter.
     */
    String Selected_CatId = "1000000001", Sel_SubCatId, Sel_SubCatName, Selected_CatName;
    ArrayList<String> CategoryList;
    TextView Heading, filter;
    ImageView Back, filter_data,Data_not_found;
    LinearLayout linear_message;
    AutoPartsAdapter autoPartsAdapter;
    BottomSheetDialog bottomSheetDialog;
    AutoParts_brand_adapter autoParts_brand_adapter;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_subcategory);
        Selected_CatId = getIntent().getStringExtra(Constants.PreferenceConstants.CATEGORY_ID);
        Selected_CatName = getIntent().getStringExtra(Constants.PreferenceConstants.CATEGORY_NAME);
        Log.e("CatName", ":" + Selected_CatName + "\n" + Selected_CatId);
        filter = findViewById(R.id.Text_filter);
        Back = findViewById(R.id.Imageback);
        progressBar = findViewById(R.id.Progress_bar);
        linear_message = findViewById(R.id.Linear_NoData);
        filter_data = findViewById(R.id.Image_filter);
        Data_not_found=findViewById(R.id.Data_not_found);
        // The animation is loaded once here, but the view is only made visible when the
        // subcategory request returns a non-success code.
        Glide.with(this)
                .load(R.raw.autopartsgif)
                .into(Data_not_found);

        filter_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet();
            }
        });

        // The text filter opens FilterActivity with no extras, while the image filter above opens
        // the brand bottom sheet instead.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Auto_subcategoryActivity.this, FilterActivity.class));
            }
        });

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.Recycle_Sub_cat);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        // The grid with three columns is the layout manager actually attached to the subcategory
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        Heading = findViewById(R.id.Toolbar_text);
        // Without a category name the toolbar keeps whatever text the layout defines.
        if (Selected_CatName != null) {
            Heading.setText(Selected_CatName);
        }

        // Both requests are sent only on this check; when offline a toast is shown, the grid stays
        // empty and nothing retries later.
        if (Networkstate.isNetworkAvailable(this)) {
            GetAutoPartSubCat();
            getVehicleBrand();

        } else {
            Toast.makeText(this, R.string.network, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void selectedData(HashMap<String, String> OnClickdata) {
        // An empty map is ignored. Keys other than SubCat_name and SubCat_Id are not read, and a
        // missing key stores null in preferences.
        if (!OnClickdata.values().isEmpty()) {
            Sel_SubCatName = OnClickdata.get("SubCat_name");
            Sel_SubCatId = OnClickdata.get("SubCat_Id");
            Log.e("SubCatName", ":" + Sel_SubCatName);
            // The Intent below carries no extras, so the chosen subcategory is kept only in these
            // stored preferences.
            PreferenceUtil.setSubCategoryId(this, Sel_SubCatId);
            PreferenceUtil.setSubCategoryName(this, Sel_SubCatName);
            startActivity(new Intent(Auto_subcategoryActivity.this, AutoProductListActivity.class));
        }
    }

    private void GetAutoPartSubCat() {
        ApiService api_interface = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        // Each request builds fresh Apikey and Apidate headers from KeyGenerationClass rather than
        // reusing earlier values.
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_id", Selected_CatId);
        params.put("country_code", PreferenceUtil.getCountryCode(Auto_subcategoryActivity.this));
        api_interface.createFactoryApi().getAutoPartSubCat(headers, params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // Retrofit gives a null body for non-2xx responses, and in that case the screen is
                // left unchanged.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linear_message.setVisibility(View.GONE);
                        // The list is replaced, not appended, and a new adapter is attached, so a
                        // repeated call redraws the grid from scratch.
                        SubCateList = response.body().getResult().getSubCategoryData();
                        autoPartsAdapter = new AutoPartsAdapter(Auto_subcategoryActivity.this, SubCateList, Auto_subcategoryActivity.this);
                        recyclerView.setAdapter(autoPartsAdapter);
                    } else {
                        linear_message.setVisibility(View.GONE);
                        Data_not_found.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // A transport failure is only logged; the grid and no-data views keep their
                // current state.
                Log.e("Error", ":" + t);
            }
        });
    }

    private void openBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(Auto_subcategoryActivity.this);
        bottomSheetDialog.setContentView(R.layout.brands_layout);

        RecyclerView brand_recycle = bottomSheetDialog.findViewById(R.id.Brand_recycler);
        // Brands use their own grid of four columns inside a freshly built dialog on each tap.
        brand_recycle.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        brand_recycle.setLayoutManager(gridLayoutManager);
        // The list is still empty until getVehicleBrand succeeds, so a tap before that, or after a
        // failed request, shows no sheet at all.
        if (VehicleBrandList.size() > 0) {
            autoParts_brand_adapter = new AutoParts_brand_adapter(Auto_subcategoryActivity.this, VehicleBrandList);
            brand_recycle.setAdapter(autoParts_brand_adapter);
            bottomSheetDialog.show();
        } else {
            bottomSheetDialog.dismiss();
        }

    }
    /**
     * Starts as an empty list so the size check in openBottomSheet works before any brand response
     * arrives.
     */
    ArrayList<VehicleTypeDatum> VehicleBrandList = new ArrayList<>();

    private void getVehicleBrand() {
        ApiService api_interface = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        // Unlike the subcategory call, the country code is passed as its own argument rather than
        // in a parameter map.
        api_interface.createFactoryApi().getVehicleType(headers, PreferenceUtil.getCountryCode(this)).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // The list is swapped only on a success code of 1; any other reply keeps
                        // the previous, initially empty, list.
                        VehicleBrandList = response.body().getResult().getVehicleTypeData();
                    }
                }
            }

            // Failures are ignored silently, leaving the brand sheet unavailable.
            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }
}
