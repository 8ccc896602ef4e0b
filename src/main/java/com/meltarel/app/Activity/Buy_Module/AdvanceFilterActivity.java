/*
 * Builds a vehicle search form and hands the chosen filters to Advance_CarList. When a network is
 * available, onCreate enqueues requests for brands, main vehicle types, fuel types, colors and
 * states. Each response fills a spinner with a placeholder at position 0 followed by the fetched
 * names, so position n maps to entry n - 1 of the fetched list. Choosing brands starts a model
 * request, and choosing a state starts a city request. Multi-select picks reach selectedIndices
 * through SpinnerListener, which first sets the flag naming the spinner that answered;
 * selectedIndices then turns the positions into comma-joined ids. Colors come from a dialog whose
 * adapter reports back through setColor, and FindCar sends every stored value as an intent extra.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.meltarel.app.Activity.MultiSelectionSpinner;
import com.meltarel.app.Adapter.ColorAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.AdvancedVehicleDatum;
import com.meltarel.app.Response.CityDatum;
import com.meltarel.app.Response.ColorDatum;
import com.meltarel.app.Response.FuelTypeDatum;
import com.meltarel.app.Response.MainVehicleTypeDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.StateDatum;
import com.meltarel.app.Response.VehicleModelDatum;
import com.meltarel.app.Response.VehicleTypeDatum;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the multi-select spinner callback for positions and strings, and as ColorAdapter's
 * SelectedColor callback, which the color dialog receives as this.
 */
public class AdvanceFilterActivity extends AppCompatActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener, ColorAdapter.SelectedColor {
    Spinner Spinner_vehicleType, Spinner_Model, Spinner_fuel, Spinner_City,
            Spinner_State, Spinner_ListingType, Spinner_Transmission, Spinner_Miles, price, Spinner_used;
    /**
     * Display lists for the spinners. Each is rebuilt with its placeholder first whenever its data
     * arrives.
     */
    ArrayList<String> Select_CarType = new ArrayList<>();
    ArrayList<String> Select_CarModel = new ArrayList<>();
    ArrayList<String> Select_Brand = new ArrayList<>();
    ArrayList<String> Select_fuel = new ArrayList<>();
    ArrayList<String> Model_Year = new ArrayList<>();
    ArrayList<String> CityList = new ArrayList<>();
    ArrayList<String> StateList = new ArrayList<>();
    /**
     * Raw state records behind StateList: StateList position i + 1 shows S_List[i].
     */
    ArrayList<StateDatum> S_List = new ArrayList<>();
    /**
     * Raw city records behind CityList, replaced on every city response.
     */
    ArrayList<CityDatum> C_List = new ArrayList<>();
    /**
     * Fetched color records. The color dialog's adapter is built over this list each time the
     * dialog opens.
     */
    ArrayList<ColorDatum> color_list = new ArrayList<>();
    ArrayList<String> Transmission = new ArrayList<>();
    ArrayList<String> Listing_type = new ArrayList<>();
    ArrayList<String> Price_List = new ArrayList<>();
    ArrayList<String> Used_type = new ArrayList<>();
    private ImageView imageView;
    String VehicleTypeID = "";
    /**
     * The *Id fields hold the values FindCar sends. Multi-select ones are comma-joined ids, and
     * all start empty so an untouched filter is sent as "".
     */
    String Selected_Model = "", Selected_ModelId = "";
    String Selected_fuel = "", Selected_fuelId = "";
    String Selected_brand = "", Selected_BrandId = "";
    String Selected_state = "", Selected_stateId = "";
    String Selected_city = "", Selected_cityId = "";
    String BrandName = "";
    String BrandId = "";
    String Selected_Year = "";
    String Selected_Price = "";
    String Selected_Listing = "";
    String Selected_Transmission = "";
    String Selected_used = "";
    /**
     * Comma-joined ids of the picked brands. FindCar refuses to continue while it is empty.
     */
    String Selected_VehicleID = "", fuel_name = "", Selected_color_name = "";
    String Selected_MainVehicleTypeID = "";
    String Selected_CarType = "", Selected_CarTypeId = "";
    String Vehicle_Name = "", Vehicle_Model = "";
    String UserId = "";
    /**
     * The positions most recently reported by a multi-select spinner.
     */
    List<Integer> Car_Id = new ArrayList<>();
    /**
     * Working lists of picked ids. selectedIndices clears and refills them before joining them
     * into the Selected_* strings.
     */
    ArrayList<String> Vehicle_Id = new ArrayList<>();
    ArrayList<String> Model_Id = new ArrayList<>();
    ArrayList<String> fuel_id = new ArrayList<>();
    ArrayList<String> Color_List = new ArrayList<>();
    ArrayList<AdvancedVehicleDatum> FilteredData = new ArrayList<>();
    ArrayList<VehicleTypeDatum> VehicleBrandList;
    ArrayList<VehicleModelDatum> VehicleModel;
    ArrayList<FuelTypeDatum> VehicleFuel;
    ArrayList<MainVehicleTypeDatum> VehicleType;
    ArrayAdapter<String> adapter_year;
    ArrayAdapter<String> Adapter_Vehicletype;
    ArrayAdapter<String> adapter_ModelYear;
    /**
     * Routing flags for selectedIndices and selectedStrings. SpinnerListener sets the first three,
     * and the branch order in selectedIndices decides which one wins.
     */
    boolean isVehicleType = false;
    boolean isVehicleModel = false;
    boolean isSelectedYear = false, isFuelType = false;
    boolean isColorType = false;
    /**
     * Last position-to-name map received from the color adapter in setColor.
     */
    HashMap<Integer, String> Color_data = new HashMap<>();
    ProgressBar progressBar_advance;
    LinearLayout Listing_Linear, Linear_recycler;
    FrameLayout frameLayout;
    SpinKitView progressBar;
    RecyclerView recyclerView_Advance;
    LinearLayoutManager linearLayoutManager;
    /**
     * Multi-select spinners. The brand and fuel spinners are looked up again by id when their data
     * arrives.
     */
    MultiSelectionSpinner multiSelectionSpinner_year, multiple_spinner_model,Multi_color;
    List<String> selectedVehicle;
    TextView Select_Model, Text_city,Text_color;
    private ArrayAdapter<String> Model_Adapter;
    Spinner Spinner_Brand, Spinner_color,Spinner_Year;
    ArrayAdapter<String> Brand_spinner, Fuel_adapter, State_adapter, City_adapter;
    Button FindCar;
    CardView cardView_color;
    Dialog dialog;
    ColorAdapter colorAdapter;



    /**
     * Shared API client. Every request here goes through createFactoryApi() with the same header
     * pair.
     */
    ApiService apiService = ApiService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_filter);
        // Vehicle type passed in by the launching screen, or null when the extra is absent.
        VehicleTypeID = getIntent().getStringExtra("VehicleType");
        UserId = PreferenceUtil.getUserId(AdvanceFilterActivity.this);
        // Bound to the same view as Spinner_Model below. This multi-select reference is the one
        // getCarModel fills.
        multiple_spinner_model = findViewById(R.id.Spinner_Model);
        // Fixed option lists for the single-select spinners. Their listeners store the label text
        // itself, so choosing the placeholder stores its own text.
        Listing_type.add("Select Listing Type");
        Listing_type.add("Last 1 Day");
        Listing_type.add("Last 3 Day");
        Listing_type.add("Last 7 Day");
        Listing_type.add("Last 14 Day");
        Listing_type.add("Last 19 Day");
        Price_List.add("Select Price");
        Price_List.add("Highest Price");
        Price_List.add("Lowest Price");
        Price_List.add("Newest");

        Transmission.add("Select Transmission Type");
        Transmission.add("Manual");
        Transmission.add("Auto manual");
        Transmission.add("Automatic");
        Transmission.add("CVT");

        Used_type.add("Select Used Type");
        Used_type.add("New");
        Used_type.add("Used");
        Spinner_vehicleType = findViewById(R.id.Spinner_VehicleType);
        Spinner_Brand = findViewById(R.id.Spinner_Brand);
        Spinner_Model = findViewById(R.id.Spinner_Model);
        Spinner_City = findViewById(R.id.Spinner_City);
        Spinner_fuel = findViewById(R.id.Spinner_Fuel);
        Spinner_State = findViewById(R.id.Spinner_state);
        Spinner_ListingType = findViewById(R.id.Spinner_Listing);
        Spinner_Transmission = findViewById(R.id.Spinner_Transmission);
        Select_Model = findViewById(R.id.Text_model);
        Text_city = findViewById(R.id.Text_City);
        Text_color=findViewById(R.id.Text_color);
        price = findViewById(R.id.Spinner_Price);
        Spinner_used = findViewById(R.id.Spinner_UsedType);
        imageView = findViewById(R.id.Imageback);
        Listing_Linear = findViewById(R.id.Linear_list);
        Linear_recycler = findViewById(R.id.Liner_Recycler);
        progressBar_advance = findViewById(R.id.Progress_bar_advance);
        recyclerView_Advance = findViewById(R.id.Recycler_List);
        // The results list is set up with a vertical LinearLayoutManager.
        recyclerView_Advance.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_Advance.setLayoutManager(linearLayoutManager);
        frameLayout = findViewById(R.id.Frame_progress);
        progressBar = findViewById(R.id.spin_kit);
        FindCar = findViewById(R.id.Button_Find);
        cardView_color = findViewById(R.id.Card_Color);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without a connection none of the lists load, so the spinners stay empty,
        // Selected_VehicleID stays "", and FindCar answers with the vehicle type toast.
        if (Networkstate.isNetworkAvailable(AdvanceFilterActivity.this)) {
            getVehicle();
            getVehicleType();
            getFuelType();
            getColorList();
            stateList();
            // The overlay is shown after the requests are enqueued. Their callbacks arrive later
            // on the main thread, so stateList's callback hides it after this line runs.
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(AdvanceFilterActivity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }

        // The dialog lists whatever color_list holds when the card is tapped, which is empty until
        // getColorList has answered.
        cardView_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openColorDialog();
            }
        });

        // Raw ArrayAdapter over Price_List, shown with the platform's stock spinner layouts.
        ArrayAdapter priceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Price_List);
        priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        price.setAdapter(priceAdapter);
        price.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The price is taken from the selected item's text rather than by position, so it
                // equals one of the Price_List labels.
                Selected_Price = parent.getSelectedItem().toString();
                Log.e("Price", ":" + Selected_Price);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter listingAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Listing_type);
        listingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner_ListingType.setAdapter(listingAdapter);
        Spinner_ListingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Position indexes Listing_type directly because the adapter shows that same list.
                // Position 0 stores "Select Listing Type".
                Selected_Listing = Listing_type.get(position);
                Log.e("Listing", ":" + Selected_Listing);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter transmissionAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Transmission);
        transmissionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner_Transmission.setAdapter(transmissionAdapter);

        Spinner_Transmission.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // As with listing type, the label at that position is stored. For example,
                // position 2 stores "Auto manual".
                Selected_Transmission = Transmission.get(position);
                Log.e("Transmission", ":" + Selected_Transmission);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter usedAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Used_type);
        usedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_used.setAdapter(usedAdapter);
        Spinner_used.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores "New", "Used", or the placeholder text when position 0 is selected.
                Selected_used = Used_type.get(position);
                Log.e("Used", ":" + Selected_used);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        FindCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand and the model are required; other filters left unset go out as empty
                // strings.
                if (!Selected_VehicleID.isEmpty()) {
                    if (!Selected_ModelId.isEmpty()) {
                        // Selected_CarTypeId, fuel, state and city ids may still be "" here when
                        // those spinners were left alone.
                        Intent intent = new Intent(AdvanceFilterActivity.this, Advance_CarList.class);
                        intent.putExtra("VehicleType", Selected_CarTypeId);
                        intent.putExtra("Vehicle_brand", Selected_VehicleID);
                        intent.putExtra("Vehicle_Model", Selected_ModelId);
                        intent.putExtra("vehicle_fuel", Selected_fuelId);
                        intent.putExtra("Selected_state", Selected_stateId);
                        intent.putExtra("Selected_city", Selected_cityId);
                        intent.putExtra("Selected_price", Selected_Price);
                        intent.putExtra("Selected_Used_type", Selected_used);
                        intent.putExtra("Selected_Listing", Selected_Listing);
                        intent.putExtra("Selected_transmission", Selected_Transmission);
                        // Comma-joined color names as stored by setColor.
                        intent.putExtra("Selected_color", Selected_color_name);
                        startActivity(intent);
                    } else {
                        Toast.makeText(AdvanceFilterActivity.this, "Please selected vehicle model", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AdvanceFilterActivity.this, "Please selected vehicle type", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    /**
     * Fetches the states for the stored country code, fills the state spinner, and wires its
     * selection to a city request for the chosen state.
     */
    private void stateList() {

        // Gives the full-screen SpinKit overlay a Circle animation before the request starts.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);

        // Every request sends the Apikey and Apidate headers produced by KeyGenerationClass.
        final HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());
        final HashMap<String, String> params = new HashMap<>();
        params.put("country_code", PreferenceUtil.getCountryCode(AdvanceFilterActivity.this));

        apiService.createFactoryApi().stateData(header, params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // Only this response, or its failure, hides the loading overlay shown in onCreate.
                // The other startup requests leave it as it is.
                frameLayout.setVisibility(View.GONE);
                // With a null body the overlay is hidden but no adapter is set, so the state
                // spinner stays empty.
                if (response.body() != null) {
                    // When success is not 1 the adapter is still built, over StateList as it
                    // stands, which is empty on the first call.
                    if (response.body().getSuccess() == 1) {
                        StateList.clear();
                        StateList.add(0, "Select State");
                        // S_List must stay in step with StateList, because the listener below
                        // reads S_List[position - 1].
                        S_List = response.body().getResult().getStateData();
                        for (int i = 0; i < S_List.size(); i++) {
                            String stateName = S_List.get(i).getStateName();
                            StateList.add(stateName);

                        }
                    }
                    State_adapter = new ArrayAdapter<String>(AdvanceFilterActivity.this, android.R.layout.simple_spinner_item, StateList);
                    State_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_State.setAdapter(State_adapter);
                    Spinner_State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the "Select State" placeholder and leaves the previous
                            // state and city choice untouched. For example, position 3 reads
                            // S_List[2].
                            if (position > 0) {

                                Selected_state = S_List.get(position - 1).getStateName();
                                Selected_stateId = S_List.get(position - 1).getStateId();
                                Selected_city = ""; // a new state starts with no city
                                Selected_cityId = "";
                                if (Selected_stateId != null) {
                                    // Swaps the city hint text for the city spinner and shows the
                                    // small progress bar until cityList answers.
                                    Text_city.setVisibility(View.GONE);
                                    Spinner_City.setVisibility(View.VISIBLE);
                                    frameLayout.setVisibility(View.GONE);
                                    progressBar_advance.setVisibility(View.VISIBLE);
                                    cityList(Selected_stateId);
                                }
                            }


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {


                        }


                    });

                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                frameLayout.setVisibility(View.GONE);
                Toast.makeText(AdvanceFilterActivity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Fetches cities for one state id and country code, then replaces the city spinner's adapter
     * and listener.
     */
    private void cityList(String selected_stateId) {
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        final HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());

        final HashMap<String, String> params = new HashMap<>();

        params.put("state_id", selected_stateId);
        params.put("country_code", PreferenceUtil.getCountryCode(AdvanceFilterActivity.this));
        apiService.createFactoryApi().cityData(header, params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // Both indicators are hidden whatever the response holds.
                progressBar_advance.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // CityList is rebuilt on each state choice, so cities of the previous
                        // state disappear.
                        CityList.clear();
                        CityList.add(0, "Select City");
                        C_List = response.body().getResult().getCityData();
                        // The loop stops one short of the end and "others" takes the last slot, so
                        // CityList still has C_List.size() + 1 rows. For example, cities A, B, C
                        // show as "Select City", A, B, "others", and picking "others" (position 3)
                        // reads C_List[2], city C.
                        for (int i = 0; i < C_List.size() - 1; i++) {
                            String cityName = C_List.get(i).getCityName();
                            CityList.add(cityName);

                        }
                        CityList.add("others");
                    }

                    City_adapter = new ArrayAdapter<String>(AdvanceFilterActivity.this, android.R.layout.simple_spinner_item, CityList);
                    City_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_City.setAdapter(City_adapter);

                    Spinner_City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position > 0 && position <= C_List.size()) {

                                // Position n maps to C_List[n - 1], which also covers the trailing
                                // "others" entry as noted above. Position 0, the placeholder,
                                // leaves the previous city selection in place, and so does
                                // "others" for a state with no cities.
                                Selected_city = C_List.get(position - 1).getCityName();
                                Selected_cityId = C_List.get(position - 1).getCityId();
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {


                        }


                    });

                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                progressBar_advance.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches main vehicle types and fills Spinner_vehicleType. Its selection sets
     * Selected_CarTypeId, which FindCar sends as the "VehicleType" extra.
     */
    private void getVehicleType() {
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);

        final HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());

        String CountryCode = PreferenceUtil.getCountryCode(AdvanceFilterActivity.this);

        apiService.createFactoryApi().getMainVehicleType(header, CountryCode).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        VehicleType = response.body().getResult().getMainVehicleTypeData();
                        Select_CarType.clear();
                        Select_CarType.add("Select Vehicle Type");

                        for (int i = 0; i < VehicleType.size(); i++) {
                            String mainVehicleTypeName = VehicleType.get(i).getMainVehicleTypeName();
                            // Overwritten on every pass, so after the loop it holds the last
                            // entry's id. The selection handler below reads ids from VehicleType
                            // by position instead.
                            Selected_MainVehicleTypeID = VehicleType.get(i).getMainVehicleTypeId();

                            Select_CarType.add(mainVehicleTypeName);


                        }
                        Adapter_Vehicletype = new ArrayAdapter<>(AdvanceFilterActivity.this, android.R.layout.simple_spinner_item, Select_CarType);
                        Adapter_Vehicletype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_vehicleType.setAdapter(Adapter_Vehicletype);

                        Spinner_vehicleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The placeholder at position 0 keeps the previous type. Position
                                // n reads VehicleType[n - 1].
                                if (position > 0) {
                                    Selected_CarType = VehicleType.get(position - 1).getMainVehicleTypeName();
                                    Selected_CarTypeId = VehicleType.get(position - 1).getMainVehicleTypeId();
                                    Log.e("SelectedType", ":" + Selected_CarType);
                                }


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } else {
                        Log.e("TypeError", ":" + response.body().getResult().getMainVehicleTypeData());
                    }
                }
            }


            // On failure the vehicle type spinner stays empty, and Selected_CarTypeId stays "".
            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }


    /**
     * Fetches colors into color_list, which the color dialog displays, and builds Color_List with
     * a "Select Color" placeholder.
     */
    private void getColorList() {

        final HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());
        String CountryCode = PreferenceUtil.getCountryCode(AdvanceFilterActivity.this);

        apiService.createFactoryApi().getVehicleColor(header, CountryCode).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        color_list = response.body().getResult().getColorData();
                        Color_List.clear();
                        Color_List.add("Select Color");
                        for (int i = 0; i < color_list.size(); i++) {
                            String color_name = color_list.get(i).getColorName();
                            Color_List.add(color_name);

                        }
                    } else {
                        // A reply with success other than 1 shows the server's message.
                        Toast.makeText(AdvanceFilterActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {


            }
        });
    }

    /**
     * Fetches fuel types and fills the fuel multi-select. Its picks reach selectedIndices with
     * isFuelType set.
     */
    private void getFuelType() {

        final HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());
        String CountryCode = PreferenceUtil.getCountryCode(AdvanceFilterActivity.this);
        apiService.createFactoryApi().getFuelType(header, CountryCode).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        VehicleFuel = response.body().getResult().getFuelTypeData();
                        Select_fuel.clear();
                        Select_fuel.add(0, "Select Fuel Type");

                        for (int i = 0; i < VehicleFuel.size(); i++) {
                            String fuelTypeName = VehicleFuel.get(i).getFuelTypeName();
                            Select_fuel.add(fuelTypeName);
                        }

                        // The fuel view is treated as a MultiSelectionSpinner here, and the fuel
                        // list is loaded into it.
                        MultiSelectionSpinner multiSelectionSpinner_Fuel = findViewById(R.id.Spinner_Fuel);
                        multiSelectionSpinner_Fuel.setItems(Select_fuel);
                        multiSelectionSpinner_Fuel.hasNoneOption(true);
                        // Starts with position 0, the placeholder, selected.
                        multiSelectionSpinner_Fuel.setSelection(new int[]{0});
                        // Tagging the listener with the fuel spinner's id makes SpinnerListener
                        // raise only isFuelType, so positions are read against VehicleFuel.
                        multiSelectionSpinner_Fuel.setListener(new SpinnerListener(R.id.Spinner_Fuel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches brands, which the server returns as vehicle type data, and fills the brand
     * multi-select. Picks there drive the model request.
     */
    private void getVehicle() {
        final HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());
        String CountryCode = PreferenceUtil.getCountryCode(AdvanceFilterActivity.this);
        apiService.createFactoryApi().getVehicleType(header, CountryCode).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        VehicleBrandList = response.body().getResult().getVehicleTypeData();
                        Select_Brand.clear();
                        Select_Brand.add(0, "Select Vehicle Brand*");

                        for (int i = 0; i < VehicleBrandList.size(); i++) {
                            // BrandName and BrandId are reassigned on each pass and end up holding
                            // the last brand, which is only logged.
                            BrandName = VehicleBrandList.get(i).getVehicleTypeName();
                            BrandId = VehicleBrandList.get(i).getVehicleTypeId();
                            Select_Brand.add(BrandName);

                        }
                        Log.e("BrandList", ":" + VehicleBrandList.size() + BrandId);

                        // Looked up by id and loaded with Select_Brand, whose position n maps to
                        // VehicleBrandList[n - 1].
                        MultiSelectionSpinner multiSelectionSpinner = findViewById(R.id.Spinner_Brand);
                        multiSelectionSpinner.setItems(Select_Brand);
                        multiSelectionSpinner.hasNoneOption(true);
                        multiSelectionSpinner.setSelection(new int[]{0});
                        // The flag is set before the listener is attached; the listener sets it
                        // again for each of the brand spinner's callbacks.
                        isVehicleType = true;
                        multiSelectionSpinner.setListener(new SpinnerListener(R.id.Spinner_Brand));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });

    }


    /**
     * Turns reported positions into comma-joined ids for the spinner named by the flags. Branches
     * are tested model, fuel, brand, color, and only the first true flag is handled.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {
        // Kept in a field, so the most recent positions stay readable after the call.
        Car_Id = indices;
        Log.e("Indicies", ":" + Car_Id.size());
        try {
            if (isVehicleModel) {
                // Each callback carries every ticked model, so the ids start over.
                Model_Id.clear();
                Selected_ModelId = "";
                for (int i = 0; i < Car_Id.size(); i++) {
                    int id = Car_Id.get(i);
                    // Position n maps to VehicleModel[n - 1] because of the "Select Vehicle
                    // Model*" placeholder. Position 0 would ask for index -1, and the catch below
                    // then ends the branch.
                    String vehicleModelId = VehicleModel.get(id - 1).getVehicleModelId();
                    Vehicle_Model = VehicleModel.get(0).getVehicleModelName();
                    Model_Id.add(vehicleModelId);

                    Log.e("SelectedVehicle", "" + Vehicle_Name);
                    // Rebuilds the same joined string once per collected id, ending with all ids
                    // so far. For example, positions 2 and 5 with model ids "7" and "12" give
                    // "7,12".
                    for (int j = 0; j < Model_Id.size(); j++) {
                        StringBuilder builder = new StringBuilder();
                        String separator = "";
                        for (String item : Model_Id) {
                            builder.append(separator).append(item);
                            separator = ",";
                        }
                        isFuelType = true;
                        Selected_ModelId = builder.toString();

                        Log.e("VehicleId", ":" + Selected_ModelId);
                    }
                }
            } else if (isFuelType) {
                fuel_id.clear();
                Selected_fuelId = "";
                // Fuel positions map to VehicleFuel[n - 1], joined the same way into
                // Selected_fuelId.
                for (int i = 0; i < Car_Id.size(); i++) {
                    int id = Car_Id.get(i);
                    String fuelId = VehicleFuel.get(id - 1).getFuelTypeId();
                    fuel_name = VehicleFuel.get(0).getFuelTypeName();
                    fuel_id.add(fuelId);

                    Log.e("Selectedfuel", "" + fuel_name);
                    for (int j = 0; j < fuel_id.size(); j++) {
                        StringBuilder builder = new StringBuilder();
                        String separator = "";
                        for (String item : fuel_id) {
                            builder.append(separator).append(item);
                            separator = ",";
                        }

                        Selected_fuelId = builder.toString();
                        isVehicleModel = false;
                        Log.e("fuel", ":" + Selected_fuelId);
                    }
                }

            } else if (isVehicleType) {
                // New brands start the brand and model ids over; the model spinner is refilled.
                Vehicle_Id.clear();
                Model_Id.clear();
                Selected_VehicleID = "";
                Selected_ModelId = "";
                // Runs once per picked brand, and each pass requests models for the ids joined so
                // far. For example, brands with ids "3" and "8" send "3" and then "3,8", and the
                // last response to arrive fills the model spinner.
                for (int i = 0; i < Car_Id.size(); i++) {
                    int id = Car_Id.get(i);
                    Log.e("Index", ":" + id);
                    // The brand list in the spinner also starts with a placeholder, so index n
                    // maps to VehicleBrandList[n - 1].
                    String vehicleId = VehicleBrandList.get(id - 1).getVehicleTypeId();
                    Vehicle_Name = VehicleBrandList.get(0).getVehicleTypeName();
                    Vehicle_Id.add(vehicleId);
                    Log.e("Selected_Vehicle", Vehicle_Name + "BrandId" + vehicleId);
                    for (int j = 0; j < Vehicle_Id.size(); j++) {
                        StringBuilder builder = new StringBuilder();
                        String separator = "";
                        for (String item : Vehicle_Id) {
                            builder.append(separator).append(item);
                            separator = ",";
                        }

                        Selected_VehicleID = builder.toString();

                        Log.e("VehicleId", ":" + Selected_VehicleID);
                    }

                    Log.e("SelectedVehicle_ID", "" + Selected_VehicleID);
                    if (Selected_VehicleID != null) {
                        // Prepares the model spinner and shows the small progress bar until
                        // getCarModel answers.
                        isVehicleModel = true;
                        progressBar_advance.setVisibility(View.VISIBLE);
                        Select_Model.setVisibility(View.GONE);
                        multiple_spinner_model.setVisibility(View.VISIBLE);
                        getCarModel(Selected_VehicleID);
                    }

                }
            }
            else if(isColorType)
            {
                // Color positions map to color_list[n - 1] like the other lists, and the resulting
                // names are joined into Selected_color_name.
                for (int i = 0; i < Car_Id.size(); i++) {
                    int id = Car_Id.get(i);
                    Log.e("Index", ":" + id);
                    String colorName = color_list.get(id - 1).getColorName();
                    Color_List.add(colorName);


                }

                for (int j = 0; j < Color_List.size(); j++) {
                    StringBuilder builder = new StringBuilder();
                    String separator = "";
                    for (String item : Color_List) {
                        builder.append(separator).append(item);
                        separator = ",";
                    }

                    Selected_color_name = builder.toString();
                    Log.e("VehicleColor", ":" + Selected_color_name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Requests models for one or more brand ids, passed comma-joined as vehicle_type_id, and
     * reloads the model multi-select.
     */
    private void getCarModel(String brand_id) {
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        final HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());
        final HashMap<String, String> params = new HashMap<>();
        params.put("vehicle_type_id", brand_id);
        params.put("country_code", PreferenceUtil.getCountryCode(AdvanceFilterActivity.this));

        apiService.createFactoryApi().getMultipleModel(header, params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {

                    // The progress bar is hidden when a body arrives or the call fails. A null body
                    // leaves it visible.
                    progressBar_advance.setVisibility(View.GONE);
                    if (response.body().getSuccess() == 1) {
                        // Replacing VehicleModel changes what model positions refer to. The brand
                        // branch already cleared Selected_ModelId, so FindCar needs a new model
                        // pick.
                        VehicleModel = response.body().getResult().getVehicleModelData();
                        Select_CarModel.clear();
                        Select_CarModel.add("Select Vehicle Model*");

                        for (int i = 0; i < VehicleModel.size(); i++) {
                            String modelName = VehicleModel.get(i).getVehicleModelName();
                            Select_CarModel.add(modelName);

                        }

                        Log.e("Model", ":" + VehicleModel.size());


                        // Loads the model list, preselects the placeholder, and tags the listener
                        // with the model spinner's id so isVehicleModel is the flag raised.
                        multiple_spinner_model.setItems(Select_CarModel);
                        multiple_spinner_model.hasNoneOption(true);
                        multiple_spinner_model.setSelection(new int[]{0});
                        multiple_spinner_model.setListener(new SpinnerListener(R.id.Spinner_Model));
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                progressBar_advance.setVisibility(View.GONE);
            }
        });
    }


    /**
     * The brand, model and fuel spinners' listener: before their choices reach selectedIndices, the flag of
     * the spinner that answered is the one set, so each spinner's positions are read against its own list.
     */
    private class SpinnerListener implements MultiSelectionSpinner.OnMultipleItemsSelectedListener {
        /**
         * View id of the spinner this listener was created for, compared against the three known
         * ids.
         */
        private final int spinnerId;

        SpinnerListener(int spinnerId) {
            this.spinnerId = spinnerId;
        }

        @Override
        public void selectedIndices(List<Integer> indices) {
            // Exactly one of the three flags ends up true. isColorType and isSelectedYear are left
            // unchanged, but the model, fuel and brand branches are tested before the color
            // branch.
            isVehicleType = spinnerId == R.id.Spinner_Brand;
            isVehicleModel = spinnerId == R.id.Spinner_Model;
            isFuelType = spinnerId == R.id.Spinner_Fuel;
            AdvanceFilterActivity.this.selectedIndices(indices);
        }

        @Override
        public void selectedStrings(List<String> strings) {
            // Forwarded without changing any flag.
            AdvanceFilterActivity.this.selectedStrings(strings);
        }
    }

    @Override
    public void selectedStrings(List<String> strings) {
        // This clears the flag for the first matching spinner state; SpinnerListener sets the
        // flags again before the next selectedIndices call.
        if (isVehicleType) {
            // Each branch keeps the latest picked strings in selectedVehicle, which is only
            // logged.
            selectedVehicle = strings;
            isVehicleType = false;

            Log.e("SelectedVehicleeeType", "" + selectedVehicle);
        } else if (isVehicleModel) {
            selectedVehicle = strings;
            isVehicleModel = false;

            Log.e("SelectedVehicleModel", "" + selectedVehicle);
        } else if (isSelectedYear) {
            selectedVehicle = strings;
            isSelectedYear = false;

            Log.e("SelectedYear", "" + selectedVehicle);
        } else if (isColorType) {
            selectedVehicle = strings;
            isColorType = false;

            Log.e("SelectedYear", "" + selectedVehicle);
        }

    }

    @Override
    public void setColor(HashMap<Integer, String> SelectedData) {
        // Values come out in HashMap iteration order, which need not match the order the colors
        // were ticked.
        List<String> stringList = new ArrayList<>();
        for (String string : SelectedData.values()) {
            stringList.add(string);
        }
        // The map from the adapter is kept as Color_data, and Selected_color_name, which FindCar
        // sends, is the names comma-joined like the other filters.
        Color_data=SelectedData;
        Selected_color_name = TextUtils.join(",", stringList);
        // The collection's string form is "[Red, Blue]", so stripping the brackets shows "Red,
        // Blue". Selected_color_name for the same picks is "Red,Blue".
        String colorName=String.valueOf(SelectedData.values()).replace("[","").replace("]","");

        Text_color.setText(colorName);
        Log.e("Selectedcolor", ":" + stringList);
    }

    /**
     * Creates a new Dialog on every tap, with a fresh ColorAdapter over the current color_list and
     * this activity as its SelectedColor callback.
     */
    private void openColorDialog() {
        dialog = new Dialog(AdvanceFilterActivity.this);
        dialog.setContentView(R.layout.advance_color_layout);
        TextView text_cancel = dialog.findViewById(R.id.text_cancel);
        TextView text_submit = dialog.findViewById(R.id.text_submit);
        RecyclerView recyclerView_Color = dialog.findViewById(R.id.Recycler_colorList);
        recyclerView_Color.setHasFixedSize(false);
        recyclerView_Color.setLayoutManager(new LinearLayoutManager(this));
        colorAdapter = new ColorAdapter(AdvanceFilterActivity.this, color_list, this);
        recyclerView_Color.setAdapter(colorAdapter);
        dialog.show();
        // Cancel only dismisses the dialog. Any setColor calls already made during the dialog stay
        // in effect.
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit also only dismisses. The filter sent later is whatever setColor last
                // stored in Selected_color_name.
                dialog.dismiss();

            }
        });


    }




}
