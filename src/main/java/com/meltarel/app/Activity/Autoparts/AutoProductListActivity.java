/*
 * Shows a two-column grid of auto-part products filtered by category, subcategory and optionally a
 * vehicle brand and model. The category and subcategory come from PreferenceUtil, and the brand
 * and model come from intent extras. onCreate sets up the views and calls getProductList only when
 * Networkstate reports a connection. getProductList sends the filters with key and date headers
 * through Retrofit. Its asynchronous callback replaces Product_List, may retitle the toolbar and
 * attaches a Sub_ProductAdapter; a failure is only logged.
 */
package com.meltarel.app.Activity.Autoparts;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Adapter.Sub_ProductAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.AutoPartProdDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoProductListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout linear_message;
    ImageView back,NoData;
    TextView title,Filter;
    /**
     * Filters sent to the server. BrandId and ModelId stay null when their extras are missing,
     * until getProductList swaps null for an empty string.
     */
    String CateId ="",SubCatId="",BrandId="",ModelId="",Registration="";

    LinearLayoutManager linearLayoutManager;

    Sub_ProductAdapter Sub_product;
    String SubCatName;
    /**
     * A successful response replaces this list as a whole; nothing is appended to it.
     */
    ArrayList<AutoPartProdDatum> Product_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_product_list);

        // Preferences are read once per creation, so later preference changes don't reach this
        // screen until it is recreated.
        SubCatName = PreferenceUtil.getSubCategoryName(AutoProductListActivity.this);
        SubCatId = PreferenceUtil.getSubCategoryId(AutoProductListActivity.this);
        CateId = PreferenceUtil.getCategory(AutoProductListActivity.this);

        // getStringExtra returns null when an extra is absent; getProductList handles that case.
        ModelId = getIntent().getStringExtra("Vehicle_Model");
        BrandId = getIntent().getStringExtra("Vehicle_brand");

        Log.e("Details",":Cat"+CateId+"\nSubCat"+SubCatId+"\nModel"+ModelId+"\nBrandId"+BrandId);

        title = findViewById(R.id.Toolbar_text);
        // Without a stored subcategory name the layout's default title stays, unless a successful
        // response supplies a name later.
        if(SubCatName !=null){
            title.setText(SubCatName);
            Log.e("Sub_cateName",":"+SubCatName);
        }
        linear_message = findViewById(R.id.Linear_NoData);
        back = findViewById(R.id.Imageback);

        NoData = findViewById(R.id.Data_not_found);
        // The raw resource is loaded into the no-data image up front, so it is ready if the server
        // reports a non-success result.
        Glide.with(this).load(R.raw.autopartsgif).into(NoData);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        recyclerView = findViewById(R.id.Recycler_Product);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(AutoProductListActivity.this);
        // Two products per row.
        recyclerView.setLayoutManager(new GridLayoutManager(AutoProductListActivity.this,2));


        // Offline, no request is made, so the grid stays empty and only the toast appears.
        if (Networkstate.isNetworkAvailable(AutoProductListActivity.this)) {
            getProductList();
        } else {
            Toast.makeText(AutoProductListActivity.this, R.string.network, Toast.LENGTH_LONG).show();

        }

    }

    /**
     * The enqueued callback runs on Android's main thread under Retrofit, so it can update views
     * directly.
     */
    private void getProductList() {

        ApiService api = ApiService.getInstance();

        HashMap<String, String> headers = new HashMap<>();
        // The key and date are generated again for every request.
        headers.put( "Apikey", KeyGenerationClass.getEncryptedKey()  );
        headers.put( "Apidate" ,KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put( "category_id" ,CateId);
        params.put("sub_category_id",SubCatId);
        // A null extra is sent as an empty string, so the server always gets both vehicle keys,
        // and the field is reset too so later reads never see null.
        if(BrandId != null){
            params.put( "vehicle_type_id" ,BrandId);
        }else {
            BrandId = "";
          params.put( "vehicle_type_id" ,"");
        }
        if(ModelId != null) {
            params.put("vehicle_model_id", ModelId);
        }else {
            ModelId = "";
            params.put("vehicle_model_id","");
        }
        Log.e("Details_send",":"+params);
        // country_code is added after the log call, so the logged map omits it.
        params.put( "country_code",PreferenceUtil.getCountryCode(AutoProductListActivity.this));

        api.createFactoryApi().getAutoPartProductList(headers,params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if(response.body() !=null){
                    Log.e("Responce",":"+response.body().getResult());
                    Log.e("Responce",":"+response.body().getResult().getAutoPartProdData());

                    // Only success == 1 fills the grid; any other value shows the no-data image. A
                    // null body leaves the screen unchanged.
                    if(response.body().getSuccess() == 1){
                        recyclerView.setVisibility(View.VISIBLE);
                        linear_message.setVisibility(View.GONE);
                        Product_List = response.body().getResult().getAutoPartProdData();

                        // The first product's subcategory name overrides the title taken from
                        // preferences. For example, with three products, item 0's name is shown.
                        if(Product_List.size() > 0) {
                            String Sub_cateName = response.body().getResult().getAutoPartProdData().get(0).getSubCategoryName();
                            if(Sub_cateName !=null) {
                                title.setText(Sub_cateName);
                            }
                        }

                        Log.e("VendorList",":"+Product_List.size());

                        // An empty successful list creates no adapter, and the no-data panel stays
                        // hidden.
                        if(Product_List.size() > 0){
                            Sub_product =new Sub_ProductAdapter(AutoProductListActivity.this,Product_List);
                            recyclerView.setAdapter(Sub_product);
                        }

                    }else {
                        linear_message.setVisibility(View.GONE);
                        NoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A network or parse failure is only logged, and the user sees no message.
            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("Error",":"+t);

            }
        });
    }
}
