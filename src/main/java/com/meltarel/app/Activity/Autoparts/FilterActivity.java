/*
 * Builds a filter screen for auto parts. It loads vehicle brands, vehicle models, part categories,
 * sub categories, states and cities from the API into spinners, then opens AutoProductListActivity
 * with the chosen ids. onCreate binds the views, and callAPI enqueues the first five requests
 * together when the network is up. Their Retrofit callbacks arrive independently and each rebuilds
 * its own spinner. Picking a brand reloads models, picking a category reloads sub categories, and
 * picking a state reveals and reloads the city spinner. Every list puts a prompt at row 0, so
 * spinner position i maps to data index i - 1, and the selected ids live in fields that Submit
 * reads.
 */
package com.meltarel.app.Activity.Autoparts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.CategoryDatum;
import com.meltarel.app.Response.CityDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.StateDatum;
import com.meltarel.app.Response.SubCategoryDatum;
import com.meltarel.app.Response.VehicleModelDatum;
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

/**
 * Selection state is held in fields of this activity, and the category and sub-category ids are
 * also written through PreferenceUtil.
 */
public class FilterActivity extends AppCompatActivity {
    /**
     * Spinner_City is made visible, and Text_city hidden, once a state with a non-null id is
     * picked.
     */
    Spinner Spinner_Brand, Spinner_Model, Spinner_Regi, spinner_cat, Spinner_City, Spinner_state,
            spinner_Vehicle_type,spinner_subCat;
    ImageView back;
    CardView Card_cat, Card_brand, Card_Model, Card_SubCat, Card_Regi, Card_Vehi_cat;
    TextView Text_city;
    Button Submit;
    /**
     * Label lists backing the spinners. Each holds a prompt at index 0 followed by one name per
     * data item, so each is one longer than its data list.
     */
    ArrayList<String> Select_Brand = new ArrayList<>();
    ArrayList<String> Selected_Cate = new ArrayList<>();
    ArrayList<String> Selected_SubCate =  new ArrayList<>();
    /**
     * Ids chosen by the user and read by Submit. Selected_Brand starts with a preset id, so the
     * first model request and the Submit intent have a brand before any brand is picked. The other
     * ids stay null until their spinner is used.
     */
    String Selected_CateId, Selected_SubCatId, Selected_ModelId,
            Selected_Brand = "1000000005";
    /**
     * Data lists from the latest responses, which the listeners index with position - 1.
     * VehicleModel and VehicleBrandList stay null until their first successful response, while the
     * lists initialised here start empty.
     */
    ArrayList<VehicleModelDatum> VehicleModel;
    ArrayList<VehicleTypeDatum> VehicleBrandList;
    ArrayList<String> Select_CarModel = new ArrayList<>();
    ArrayList<CategoryDatum> CategoryList = new ArrayList<>();
    ArrayList<SubCategoryDatum> SubCateList = new ArrayList<>();
    ArrayList<String> Register = new ArrayList<>();
    ArrayList<String> CityList = new ArrayList<>();
    ArrayList<String> StateList = new ArrayList<>();
    ArrayAdapter<String> Regi_adapter, City_adapter, State_adapter;
    /**
     * BrandId and BrandName are overwritten on each loop pass in getVehicleBrand, so afterwards
     * they hold the last brand's values.
     */
    String CategoryId, BrandId, BrandName;
    /**
     * Name and id of the picked state and city, filled in by the state and city listeners.
     */
    String Selected_state, Selected_city, Selected_stateId, Selected_cityId;
    /**
     * State and city data from the latest responses; each state pick replaces C_List with the
     * whole new list.
     */
    ArrayList<StateDatum> S_List = new ArrayList<>();
    ArrayList<CityDatum> C_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // All view lookup, listener wiring and the first network requests happen in BindView, so
        // the layout must be set before it runs.
        BindView();
    }

    private void BindView() {
        // spinner_cat is looked up twice. The later lookup of R.id.Vehicle_cat replaces this one,
        // and that later view is the one the category adapter is set on.
        spinner_cat = findViewById(R.id.Spinner_Vehicle_cat);
        spinner_subCat = findViewById(R.id.Spinner_SubCat);
        Spinner_Model = findViewById(R.id.Spinner_VehicleModel);
        Spinner_Brand = findViewById(R.id.Spinner_Vehicle_brand);
        Spinner_Regi = findViewById(R.id.Spinner_VehicleRegi);
        spinner_cat = findViewById(R.id.Vehicle_cat);
        Spinner_City = findViewById(R.id.Spinner_City);
        Spinner_state = findViewById(R.id.Spinner_state);
        Card_cat = findViewById(R.id.Linear_spinner_Cat);
        Card_brand = findViewById(R.id.Linear_Brand);
        Card_Model = findViewById(R.id.Linear_Model);
        Card_SubCat = findViewById(R.id.Linear_Sub_cat);
        Card_Regi = findViewById(R.id.Linear_Regi);
        Card_Vehi_cat = findViewById(R.id.Linear_Vehicle_cat);
        Submit = findViewById(R.id.Button_Submit);
        back = findViewById(R.id.Imageback);
        Text_city = findViewById(R.id.Text_City);
        // The back arrow behaves like the system back action.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The requests are asynchronous, so their callbacks run on the main thread only after
        // BindView has returned.
        callAPI();
        // Register holds the prompt plus the years 1970 to 2021, 53 rows in all, because the loop
        // bound 2022 is exclusive.
        Register.add("Select Registration Year");
        for (int i = 1970; i < 2022; i++) {
            Register.add(String.valueOf(i));
        }
        Regi_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Register);
        Regi_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_Regi.setAdapter(Regi_adapter);
        Spinner_Regi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a category is required. Sub category and model ids are passed as they are
                // and may be null if the user skipped them, while the brand always has at least
                // the preset id.
                if (Selected_CateId != null) {

                    Intent intent = new Intent(FilterActivity.this, AutoProductListActivity.class);
                    // The category id uses the shared preference key constant as its extra name,
                    // while the other extras use literal keys; the receiving screen must read the
                    // same names.
                    intent.putExtra(Constants.PreferenceConstants.CATEGORY_ID, Selected_CateId);

                    intent.putExtra("Sub_cat_Id", Selected_SubCatId);
                    intent.putExtra("Vehicle_Model", Selected_ModelId);
                    intent.putExtra("Vehicle_brand", Selected_Brand);
                    startActivity(intent);
                } else {
                    Toast.makeText(FilterActivity.this, "Please Select Category", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Enqueues the five startup requests in this order, but their responses can arrive in any
     * order because each is independent. Without a network only a toast is shown, and no spinner
     * gets an adapter from these requests.
     */
    private void callAPI() {
        if (Networkstate.isNetworkAvailable(FilterActivity.this)) {
            getVehicleBrand();
            GetAutoPartCategories();
            // Selected_CateId is still null here because no category has been picked yet, so this
            // first sub-category request carries a null category_id. A real list arrives once a
            // category is chosen.
            GetAutoPartSubCat(Selected_CateId);
            stateList();
            // Loads models for the preset Selected_Brand so the model spinner is filled before any
            // brand is chosen.
            getCarModel(Selected_Brand);
        } else {
            Toast.makeText(FilterActivity.this, R.string.network, Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Fetches brands for the stored country code, fills Select_Brand and installs the brand
     * spinner. Picking a brand then triggers getCarModel.
     */
    private void getVehicleBrand() {
        ApiService apiService = ApiService.getInstance();

        HashMap<String, String> headers = new HashMap<>();
        // Each request builds fresh Apikey and Apidate headers from KeyGenerationClass, and every
        // API method in this class sends the same pair.
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        Call<ResponseClass> call = apiService.createFactoryApi().getVehicleType(headers, PreferenceUtil.getCountryCode(FilterActivity.this));
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    // A body whose success is not 1 leaves the brand spinner untouched, as does a
                    // failed call.
                    if (response.body().getSuccess() == 1) {
                        VehicleBrandList = response.body().getResult().getVehicleTypeData();
                        // Clearing before the refill keeps the list from growing if this callback
                        // runs again.
                        Select_Brand.clear();
                        Select_Brand.add(0, "Select Vehicle Brand*");
                        for (int i = 0; i < VehicleBrandList.size(); i++) {
                            BrandName = VehicleBrandList.get(i).getVehicleTypeName();
                            BrandId = VehicleBrandList.get(i).getVehicleTypeId();
                            Select_Brand.add(BrandName);

                        }
                        Log.e("BrandList", ":" + VehicleBrandList.size() + BrandId);
                        // Creating adapter for spinner
                        ArrayAdapter<String> VehicleBrandadapter = new ArrayAdapter<String>(FilterActivity.this, android.R.layout.simple_spinner_item, Select_Brand);
                        VehicleBrandadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_Brand.setAdapter(VehicleBrandadapter);
                        Spinner_Brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                                // Position 0 is the prompt. Example: with brands A and B the rows
                                // are prompt, A, B; picking B gives i = 2 and
                                // VehicleBrandList.get(1). Spinners report position 0 when an
                                // adapter is set, and this guard keeps that from loading models.
                                if (i > 0) {
                                    Selected_Brand = VehicleBrandList.get(i - 1).getVehicleTypeId();
                                    Log.e("selected_brand", ":" + Selected_Brand);
                                    if (Selected_Brand != null) {
                                        // Each brand pick starts a new model request, and its
                                        // response replaces VehicleModel and the model adapter.
                                        getCarModel(Selected_Brand);
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }

    /**
     * Loads models for one brand id and country, replacing the model spinner's contents. It is
     * called at startup with the preset brand and again on every brand pick; if two requests
     * overlap, whichever response lands last decides the list shown.
     */
    private void getCarModel(String vehicleBrand) {
        ApiService apiService = ApiService.getInstance();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put("vehicle_type_id", vehicleBrand);
        params.put("country_code", PreferenceUtil.getCountryCode(FilterActivity.this));
        Call<ResponseClass> call = apiService.createFactoryApi().getMultipleModel(headers, params);
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // VehicleModel is replaced as a whole, so the listener below indexes the
                        // list from the newest response.
                        VehicleModel = response.body().getResult().getVehicleModelData();
                        Select_CarModel.clear();
                        Select_CarModel.add("Select Vehicle Model*");

                        for (int i = 0; i < VehicleModel.size(); i++) {
                            String CarModels = VehicleModel.get(i).getVehicleModelName();
                            Select_CarModel.add(CarModels);
                        }

                        Log.e("Model", ":" + VehicleModel.size());
                        // Creating adapter for spinner
                        ArrayAdapter<String> CarModeladapter = new ArrayAdapter<String>(FilterActivity.this, android.R.layout.simple_spinner_item, Select_CarModel);
                        CarModeladapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_Model.setAdapter(CarModeladapter);
                        Spinner_Model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                                // Row i maps to VehicleModel index i - 1; Selected_ModelId is only
                                // set here.
                                if (i > 0) {
                                    Selected_ModelId = VehicleModel.get(i - 1).getVehicleModelId();
                                    Log.e("Selected_Model", ":" + Selected_ModelId);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }

    /**
     * Loads part categories for the country. Unlike the brand and model loaders, it rebuilds the
     * spinner whenever a body arrives, even when success is not 1.
     */
    private void GetAutoPartCategories() {
        ApiService apiService = ApiService.getInstance();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        Call<ResponseClass> call = apiService.createFactoryApi().getAutoPartsCategory(headers, PreferenceUtil.getCountryCode(FilterActivity.this));
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // When success is not 1, CategoryList keeps its previous value, which is
                        // empty at first, so the spinner then shows only the prompt.
                        CategoryList = response.body().getResult().getCategoryData();
                    }
                    Selected_Cate.clear();
                    Selected_Cate.add("Select Category");
                    if (CategoryList.size() > 0) {
                        for (int i = 0; i < CategoryList.size(); i++) {
                            String category = CategoryList.get(i).getCategoryName();
                            Selected_Cate.add(category);
                        }
                    }
                    ArrayAdapter<String> categoryadapter = new ArrayAdapter<String>(FilterActivity.this, android.R.layout.simple_spinner_item, Selected_Cate);
                    categoryadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_cat.setAdapter(categoryadapter);
                    spinner_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                            if (i > 0) {
                                // Position 0 is the prompt, so position i maps to CategoryList
                                // index i - 1. The id is saved to preferences and the sub-category
                                // list is reloaded for it. A new category starts with no sub category.
                                Selected_CateId = CategoryList.get(i - 1).getCategoryId();
                                PreferenceUtil.setCategory(FilterActivity.this, Selected_CateId);
                                Selected_SubCatId = null;
                                PreferenceUtil.setSubCategoryId(FilterActivity.this, "");

                                Log.e("selected_cateId", ":" + Selected_CateId);
                                GetAutoPartSubCat(Selected_CateId);

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // A failed call is only logged; the category spinner keeps whatever adapter it
                // had, or none.
                Log.e("Error", ":" + t);
            }
        });
    }

    /**
     * Loads sub categories for the given category id and rebuilds the sub-category spinner. It is
     * called once at startup with a null id and again after each category pick.
     */
    private void GetAutoPartSubCat(String selected_cateId) {
        ApiService apiService = ApiService.getInstance();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", selected_cateId);
        params.put("country_code", PreferenceUtil.getCountryCode(FilterActivity.this));

        Call<ResponseClass> call = apiService.createFactoryApi().getAutoPartSubCat(headers, params);
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // If success is not 1, SubCateList keeps its last value and the spinner is
                        // rebuilt from it.
                        SubCateList = response.body().getResult().getSubCategoryData();

                    }
                    Selected_SubCate.clear();
                    Selected_SubCate.add("Select Sub Category");
                    for (int i = 0; i < SubCateList.size(); i++) {
                        String subcategory = SubCateList.get(i).getSubCategoryName();
                        Selected_SubCate.add(subcategory);
                    }

                    ArrayAdapter<String> subCatadapter = new ArrayAdapter<String>(FilterActivity.this, android.R.layout.simple_spinner_item, Selected_SubCate);
                    subCatadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_subCat.setAdapter(subCatadapter);
                    spinner_subCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                            if (i > 0) {
                                // Row i maps to SubCateList index i - 1. The id is also saved to
                                // preferences, which pairs with the reset done on a category
                                // change.
                                Selected_SubCatId = SubCateList.get(i - 1).getSubCategoryId();
                                if (Selected_SubCatId != null) {
                                    PreferenceUtil.setSubCategoryId(FilterActivity.this, Selected_SubCatId);

                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {


                        }
                    });
                }


            }


            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // A failed call is only logged and leaves the sub-category spinner as it was.
                Log.e("Error", ":" + t);
            }
        });
    }

    /**
     * Loads states for the country and fills the state spinner. Picking a state swaps the city
     * text for the city spinner and loads that state's cities.
     */
    private void stateList() {
        ApiService apiService = ApiService.getInstance();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put("country_code",PreferenceUtil.getCountryCode(FilterActivity.this));
        Call<ResponseClass> call = apiService.createFactoryApi().stateData(headers, params);
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {

                        StateList.clear();
                        StateList.add(0, "Select State");
                        S_List = response.body().getResult().getStateData();
                        for (int i = 0; i < S_List.size(); i++) {
                            String states = S_List.get(i).getStateName();
                            StateList.add(states);
                        }
                    }
                    // The adapter is set even when success is not 1; StateList then keeps its
                    // previous contents, which are empty at first.
                    State_adapter = new ArrayAdapter<String>(FilterActivity.this,
                            android.R.layout.simple_spinner_item, StateList);
                    State_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_state.setAdapter(State_adapter);
                    Spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                            if (i > 0) {
                                // Row i maps to S_List index i - 1, and both the state name and
                                // the state id are kept.
                                Selected_state = S_List.get(i - 1).getStateName();
                                Selected_stateId = S_List.get(i - 1).getStateId();
                                if (Selected_stateId != null) {
                                    // The city spinner is shown before the city request returns,
                                    // so it may show the previous state's list until the response
                                    // arrives.
                                    Text_city.setVisibility(View.GONE);
                                    Spinner_City.setVisibility(View.VISIBLE);
                                    cityList(Selected_stateId);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }

    /**
     * Loads cities for one state and country into the city spinner, replacing the previous state's
     * cities.
     */
    private void cityList(String selected_stateId) {
        ApiService apiService = ApiService.getInstance();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put("state_id", selected_stateId);
        params.put("country_code",PreferenceUtil.getCountryCode(FilterActivity.this));

        Call<ResponseClass> call = apiService.createFactoryApi().cityData(headers, params);
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        CityList.clear();
                        CityList.add(0, "Select City");
                        C_List = response.body().getResult().getCityData();
                        // the last city entry is shown as "others"
                        for (int i = 0; i < C_List.size() - 1; i++) {
                            String cities = C_List.get(i).getCityName();
                            CityList.add(cities);
                        }
                        // The loop stops one entry short of the end, so every entry except the
                        // last is shown by name. Example: four cities give the rows prompt, three
                        // names and others, five rows in all; picking others at i = 4 reads
                        // C_List.get(3), the last entry.
                        CityList.add("others");
                    }
                    // Built even when success is not 1, in which case the previous CityList is
                    // reused.
                    City_adapter = new ArrayAdapter<String>(FilterActivity.this,
                            android.R.layout.simple_spinner_item, CityList);
                    City_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_City.setAdapter(City_adapter);
                    Spinner_City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                            if (i > 0) {
                                // Row i maps to C_List index i - 1, so the others row yields the
                                // last city's name and id.
                                Selected_city = C_List.get(i - 1).getCityName();
                                Selected_cityId = C_List.get(i - 1).getCityId();

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }
}
