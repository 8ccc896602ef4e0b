/*
 * Runs the first step of listing a vehicle for sale, or of editing a listed one: it fills
 * dropdowns from server lookups, checks the user's choices, posts them, and then opens the
 * second-step screen. onCreateView picks the mode from the "EditCar" argument, starts the lookup
 * calls and wires the Next and Previous buttons. Each lookup's Retrofit callback builds its own
 * spinner adapter and selection listener, and the brand and state listeners start further lookups
 * for models and cities. The fields are shared state between these callbacks: Selected_* hold the
 * current choices, loaded edit values such as State and Brand_Type tell edit-mode listeners what
 * to reselect, and loadCounter counts open requests so the overlay hides only after the last one.
 * In edit mode getStepOneDetails must answer before the model and city lists load, because it
 * supplies the brand and state ids they query.
 */
package com.meltarel.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.meltarel.app.Activity.Sell_Module.SellStep_twoActivity;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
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
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellFragment extends Fragment {
    /**
     * Dropdowns of the form. Most of them, seven of the nine, get an adapter only inside a
     * lookup's callback, so they show no rows until that answer arrives. The registration and
     * model-year spinners are filled in onCreateView.
     */
    Spinner Spinner_carType, Spinner_Fuel, Spinner_Model, Spinner_year, Spinner_City, Spinner_state, Spinner_brand, Spinner_color, Spinner_ModelYear;
    FrameLayout frameLayout;
    ApiService apiService;
    EditText Edit_km, Edit_price;
    RelativeLayout linear_next, linear_previous;
    /**
     * Id of the listing being edited, read from the "EditCar" argument. Null means add mode, and
     * most selection listeners branch on it to choose between restoring loaded values and taking
     * the user's pick.
     */
    String Edit_fragmentId;
    String UserId;
    /**
     * Adapters are rebuilt from scratch on each successful lookup answer, never updated in place,
     * so a listener always reads the adapter of the latest answer.
     */
    private ArrayAdapter<String> Adapter_Vehicletype, City_adapter, State_adapter, Fuel_adapter, Model_Adapter, Brand_spinner, adapter_ModelYear, adapter_year, adapter_color;
    /**
     * Current choices. The names are compared with placeholder texts by the Next handler, and the
     * ids are what addStepOne posts. In add mode they are set from a server list at spinner
     * position minus one; in edit mode they come from the values loaded by getStepOneDetails.
     */
    String Selected_MainVehicleTypeID, Selected_CarType, Selected_CarTypeId, Selected_fuel, Selected_fuelId, Selected_year, Selected_ModelYear, Selected_city, Selected_state, Car_KM, Selected_color, Selected_brand, Selected_BrandId;
    /**
     * Spinner item lists. Position 0 of each holds a prompt text, so a spinner position i above 0
     * corresponds to entry i-1 of the matching server list.
     */
    ArrayList<String> Select_CarType = new ArrayList<>();
    ArrayList<String> Select_CarModel = new ArrayList<>();
    ArrayList<String> Select_RegistrationYear = new ArrayList<>();
    ArrayList<String> Select_Brand = new ArrayList<>();
    /**
     * Years for the model-year spinner, built once in onCreateView with the prompt at position 0
     * and the newest year next.
     */
    ArrayList<String> Model_Year = new ArrayList<>();
    TextView Vehicle_brand, Vehicle_Model;
    SpinKitView progressBar;
    FragmentTransaction fragmentTransaction;
    ArrayList<String> Select_fuel = new ArrayList<>();

    /**
     * Selected_stateId starts as an empty string so the first cityList call takes its branch that
     * sends no request. Regi_year through Fuel_type hold the listing as loaded by
     * getStepOneDetails, which the edit-mode listeners reselect by text.
     */
    String CarPrice, Selected_cityId, Selected_stateId = "", Regi_year, total_KM, Price, Brand_Type, Model_year, Model_name, State, City, Selected_ModelId, Fuel_type;
    ArrayList<String> CityList = new ArrayList<>();
    ArrayList<String> StateList = new ArrayList<>();
    /**
     * Server lists behind the state and city spinners. Each successful answer replaces them, and
     * listeners index them at spinner position minus one.
     */
    ArrayList<StateDatum> S_List = new ArrayList<>();
    ArrayList<CityDatum> C_List = new ArrayList<>();
    /**
     * Server lists for vehicle type, brand, model and fuel. They stay null until their first
     * successful answer, and their listeners are attached only in that same answer, after the list
     * is set.
     */
    ArrayList<MainVehicleTypeDatum> VehicleType;
    ArrayList<VehicleTypeDatum> VehicleBrandList;
    ArrayList<VehicleModelDatum> VehicleModel;
    ArrayList<FuelTypeDatum> VehicleFuel;
    /**
     * Vehicle_type and Color hold loaded edit values. Selected_Model is the chosen model name that
     * the Next handler checks against its prompt.
     */
    String Vehicle_detailId, Vehicle_type, Color, Selected_Model;

    String BrandName, BrandId;
    ArrayList<ColorDatum> color_list = new ArrayList<>();
    private ArrayList<String> Color_List = new ArrayList<>();
    /**
     * Mode flags, always set as opposites. EditType chooses between the "edit" and "add" request
     * in the Next handler, and decides whether the second step is told it is editing.
     */
    boolean AddTYPE = false, EditType = false;
    ProgressBar progressBar_loader;

    /**
     * Number of counted lookups still running. cityList, getVehicleType, getFuelType,
     * getVehicleBrandType and carModelList raise it, and each of their callbacks lowers it through
     * hideProgressbar.
     */
    int loadCounter = 0;
    /**
     * Builds the form, picks add or edit mode, starts the lookups when a network is available, and
     * attaches the handlers for the two year spinners and the Next and Previous buttons. All other
     * spinners are wired later, when their lookups answer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell, container, false);
        apiService = ApiService.getInstance();
        // The stored user id goes into every step-one request and into the listing load in edit
        // mode.
        UserId = PreferenceUtil.getUserId(getContext());
        Log.e("UserId", ":" + UserId);
        try {
            // When the fragment has no arguments, getArguments() returns null and this call
            // throws. The catch then leaves Edit_fragmentId null, so the fragment runs in add
            // mode.
            Edit_fragmentId = getArguments().getString("EditCar");
            Log.e("Edit_CarId", ":" + Edit_fragmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prompts go in first so a spinner can show one before its list arrives. Each lookup
        // callback clears its list and puts a prompt back at position 0.
        Select_fuel.add(0, "Select Fuel Type");
        Select_CarType.add(0, "Select Vehicle Type");
        Select_CarModel.add(0, "Select Vehicle Model");
        Select_Brand.add(0, "Select Brand");
        CityList.add(0, "Select City");
        StateList.add(0, "Select State");
        // Adds the years 1970 through 2021, 52 entries. The prompt is appended after them, and the
        // reverse moves it to position 0, followed by 2021 down to 1970, 53 entries in all.
        for(int i = 1970 ; i < 2022 ; i++){
            Model_Year.add(String.valueOf(i));
        }
        Model_Year.add("Select Model Year");
        Collections.reverse(Model_Year);

        // Registration choices. Position 0 is the prompt, so the listener only takes positions 1
        // and 2, "Yes" and "No".
        Select_RegistrationYear.add("Vehicle Registered");
        Select_RegistrationYear.add("Yes");
        Select_RegistrationYear.add("No");
        Spinner_carType = view.findViewById(R.id.Spinner_VehicleType);
        Spinner_Fuel = view.findViewById(R.id.Spinner_fuel);
        Spinner_Model = view.findViewById(R.id.Spinner_Model);
        Spinner_year = view.findViewById(R.id.Spinner_Register);
        Spinner_City = view.findViewById(R.id.Spinner_city);
        Spinner_state = view.findViewById(R.id.Spinner_state);
        Spinner_brand = view.findViewById(R.id.Spinner_brand);
        Spinner_color = view.findViewById(R.id.Spinner_color);
        progressBar = view.findViewById(R.id.spin_kit);
        frameLayout = view.findViewById(R.id.Frame_progress);
        Spinner_ModelYear = view.findViewById(R.id.Spinner_ModelYear);
        Edit_km = view.findViewById(R.id.Edit_KM);
        Edit_price = view.findViewById(R.id.Edit_Price);
        linear_next = view.findViewById(R.id.Linear_next);
        linear_previous = view.findViewById(R.id.Linear_previous);
        progressBar_loader = view.findViewById(R.id.Progress_bar);
        Vehicle_brand = view.findViewById(R.id.Text_brand);
        Vehicle_Model = view.findViewById(R.id.Text_Model);
        // Offline, no lookup starts, so the server-backed spinners get no adapter and the Next
        // handler stops at its first check with a toast.
        if (Networkstate.isNetworkAvailable(getContext())){
            if (Edit_fragmentId != null){
                EditType = true;
                AddTYPE = false;
                // Starts loading the listing with user id, step "1", listing id and country code.
                // Its callback later starts the model and city lookups with the loaded ids and
                // rebuilds the two year spinners.
                getStepOneDetails(new String[]{UserId,"1",Edit_fragmentId,PreferenceUtil.getCountryCode(getContext())});
                Vehicle_brand.setVisibility(View.GONE);
                Spinner_brand.setVisibility(View.VISIBLE);
            }else {
                EditType = false;
                AddTYPE = true;
            }
            Log.e("DetailsEdit", ":" + EditType + "Add" + AddTYPE);
            // Worked count for a fresh add: getVehicleType, getVehicleBrandType and getFuelType
            // raise loadCounter to 3. cityList with the empty id raises it to 4 and at once lowers
            // it back to 3, which makes the overlay visible. The three answers then bring the
            // count to 0 and hide the overlay.
            getVehicleType();
            getVehicleBrandType();
            getFuelType();
            stateList();
            // With the initial empty Selected_stateId, this call sends no request. It only
            // installs the city spinner with its prompt, so the city field is never left without
            // an adapter.
            cityList(Selected_stateId);
            getVehicleColor();
        }else {
            Toast.makeText(getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }

        // The registration adapter is set in both modes and also offline. In edit mode
        // getStepOneDetails later replaces it with one whose listener restores the loaded answer.
        adapter_year = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Select_RegistrationYear);
        adapter_year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_year.setAdapter(adapter_year);
        if(Edit_fragmentId != null){
            Log.e("RegistrationYear",":"+Regi_year);
            if(Regi_year != null){
                if (Select_RegistrationYear.size() > 0){
                    if (Regi_year.equalsIgnoreCase(Select_RegistrationYear.get(0))){
                        Spinner_year.setSelection(0);
                    }
                }
                EditType = true;
                AddTYPE = false;
            }
        }else {
            EditType = false;
            AddTYPE = true;
        }

        Spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so choosing it keeps the earlier choice in
                // Selected_year instead of clearing it.
                if (i > 0){
                    Selected_year = adapterView.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Model-year adapter. In edit mode the loaded Model_year is found by its text and
        // selected, and it is also copied into Selected_ModelYear so the Next check passes without
        // a new pick.
        adapter_ModelYear = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Model_Year);
        adapter_ModelYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_ModelYear.setAdapter(adapter_ModelYear);
        if(Edit_fragmentId != null){
            if (Model_year != null){
                Selected_ModelYear = Model_year;
                if(Model_Year.size() > 0){
                    int  index = Model_Year.indexOf(Model_year);
                    Spinner_ModelYear.setSelection(index);
                }
                EditType = true;
                AddTYPE = false;
            }
        }else {
            AddTYPE = true;
            EditType = false;
        }
        Spinner_ModelYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // As with registration, the prompt row leaves Selected_ModelYear unchanged. Until
                // a year row is picked, or a year is loaded, the field stays null and the Next
                // handler rejects the form.
                if (i > 0){
                    Selected_ModelYear = adapterView.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        linear_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this form in fragment_container with the car list. The transaction is
                // not added to the back stack, so the form's current entries are not kept.
                MyCarListFragment myCarListFragment = new MyCarListFragment();
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, myCarListFragment);
                fragmentTransaction.commit();
            }
        });

        // Checks each choice in form order and shows a toast about the first one that is null or
        // still on its prompt text. Only when all checks pass and both text fields are non-empty
        // does it post the step and show the overlay. Color is not among the checks.
        linear_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice is checked in two steps: null first, because a spinner never moved
                // in add mode leaves its field null, then its prompt text.
                if (Selected_CarType != null){
                    if (!Selected_CarType.equalsIgnoreCase("Select Vehicle Type")){
                        if (Selected_brand != null){
                            if (!Selected_brand.equalsIgnoreCase("Select Brand")){
                               if (Selected_Model != null){
                                   if (!Selected_Model.equalsIgnoreCase("Select Vehicle Model")){
                                       if (Selected_ModelYear != null){
                                           if (Selected_year != null){
                                               if (!Selected_year.equalsIgnoreCase("Select Registration Year")){
                                                   if (Selected_fuel != null){
                                                       if (!Selected_fuel.equalsIgnoreCase("Select Fuel Type")){
                                                           if (Selected_state != null){
                                                               if (!Selected_state.equalsIgnoreCase("Select State")){
                                                                   if (Selected_city != null){
                                                                       if (!Selected_city.equalsIgnoreCase("Select City")){
                                                                           // The raw text is posted. The code only checks that
                                                                           // it is non-empty, not that it is a number.
                                                                           Car_KM = Edit_km.getText().toString();
                                                                           CarPrice = Edit_price.getText().toString();
                                                                           if (!Car_KM.isEmpty()){
                                                                               if(!CarPrice.isEmpty()){
                                                                                   // The edit request adds the listing id as a
                                                                                   // fifteenth entry. addStepOne reads that index only
                                                                                   // when Edit_fragmentId is set, which in this
                                                                                   // fragment is exactly when EditType is true.
                                                                                   if (EditType){
                                                                                        addStepOne(new String[]{UserId,"edit",Selected_CarTypeId,Selected_BrandId,Selected_ModelId
                                                                                                ,Selected_ModelYear,Selected_fuelId,Selected_year,Car_KM,CarPrice,Selected_stateId,Selected_cityId,
                                                                                                Selected_color,"1",Edit_fragmentId});
                                                                                   }else {
                                                                                        addStepOne(new String[]{UserId,"add",Selected_CarTypeId,Selected_BrandId,Selected_ModelId
                                                                                                ,Selected_ModelYear,Selected_fuelId,Selected_year,Car_KM,CarPrice,Selected_stateId,Selected_cityId,
                                                                                                Selected_color,"1"});
                                                                                   }
                                                                                   // The overlay covers the form while the post runs.
                                                                                   // Every outcome in addStepOne's callback hides it
                                                                                   // again, including a network failure.
                                                                                   frameLayout.setVisibility(View.VISIBLE);

                                                                               }else {
                                                                                   Toast.makeText(getContext(), "Please Enter Car Valuable Price", Toast.LENGTH_LONG).show();
                                                                               }
                                                                           }else {
                                                                               Toast.makeText(getContext(), "Please Enter Total Km Used", Toast.LENGTH_LONG).show();
                                                                           }
                                                                       }else {
                                                                           Toast.makeText(getContext(), "Please Select City", Toast.LENGTH_LONG).show();
                                                                       }
                                                                   }else {
                                                                       Toast.makeText(getContext(), "Please Select City", Toast.LENGTH_LONG).show();
                                                                   }
                                                               }else {
                                                                   Toast.makeText(getContext(), "Please Select State", Toast.LENGTH_LONG).show();
                                                               }
                                                           }else {
                                                               Toast.makeText(getContext(), "Please Select State", Toast.LENGTH_LONG).show();
                                                           }
                                                       }else {
                                                           Toast.makeText(getContext(), "Please Select Vehicle Fuel Type", Toast.LENGTH_LONG).show();
                                                       }
                                                   }else {
                                                       Toast.makeText(getContext(), "Please Select Vehicle Fuel Type", Toast.LENGTH_LONG).show();
                                                   }
                                               }else {
                                                   Toast.makeText(getContext(), "Please Select Vehicle Registration Year", Toast.LENGTH_LONG).show();
                                               }
                                           }else {
                                               Toast.makeText(getContext(), "Please Select Vehicle Registration Year", Toast.LENGTH_LONG).show();
                                           }
                                       }else {
                                           Toast.makeText(getContext(), "Please Select Model Year", Toast.LENGTH_LONG).show();
                                       }
                                   }else {
                                       Toast.makeText(getContext(), "Please Select Vehicle Model", Toast.LENGTH_LONG).show();
                                   }
                               }else {
                                   Toast.makeText(getContext(), "Please Select Vehicle Model", Toast.LENGTH_LONG).show();
                               }
                            }else {
                                Toast.makeText(getContext(), "Please Select Vehicle Brand",Toast.LENGTH_LONG).show();
                            }
                        }else {
                            Toast.makeText(getContext(), "Please Select Vehicle Brand",Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(getContext(), "Please Select Vehicle Type", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getContext(), "Please Select Vehicle Type",Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    /**
     * Lowers loadCounter and hides both the overlay and the small loader once no counted request
     * is open. Resetting the count to 0 stops an extra call from driving it negative. While
     * requests remain it keeps the overlay visible; for example, with three open requests, the
     * first answer leaves 2 and the overlay stays up.
     */
    private void hideProgressbar() {
        loadCounter--;
        if (loadCounter <= 0) {
            frameLayout.setVisibility(View.GONE);
            progressBar_loader.setVisibility(View.GONE);
            loadCounter = 0;
        } else {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    //Get States
    private void stateList() {

        // Loads the states for the stored country code and builds the state spinner. This request
        // is not counted in loadCounter, and a failure is ignored, which leaves the spinner
        // without an adapter.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> params = new HashMap<>();
        params.put("country_code",PreferenceUtil.getCountryCode(getContext()));
        apiService.createFactoryApi().stateData(headers,params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                if(response.body() != null){
                    if (response.body().getSuccess() == 1){
                        // Clearing the list and putting the prompt back keeps position 0 a prompt,
                        // so spinner position i maps to S_List entry i-1.
                        StateList.clear();
                        StateList.add(0,"Select State");
                        S_List = response.body().getResult().getStateData();
                        for (int i = 0 ; i < S_List.size() ; i++){
                            String stateName = S_List.get(i).getStateName();
                            StateList.add(stateName);
                        }
                    }
                    // The adapter is built whenever a body arrives, even if success is not 1. In
                    // that case it shows only what StateList already holds, the prompt from
                    // onCreateView.
                    State_adapter = new ArrayAdapter<String>(Spinner_state.getContext(), android.R.layout.simple_spinner_item, StateList);
                    State_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_state.setAdapter(State_adapter);
                    Spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // In edit mode every selection event, including the first one after
                            // the adapter is set, moves the spinner back to the loaded state name,
                            // so the spinner stays on the loaded state. No city lookup starts
                            // here, because getStepOneDetails already loads cities for the loaded
                            // state id.
                            if (Edit_fragmentId != null){
                                EditType = true;
                                AddTYPE = false;
                                // State here is the field loaded by getStepOneDetails.
                                int index = State_adapter.getPosition(State);
                                Spinner_state.setSelection(index);
                                Selected_state = State;
                            }else {
                                EditType = false;
                                AddTYPE = true;
                                if (i > 0){
                                    // Position i maps back to S_List entry i-1 because of the
                                    // prompt; for example, picking row 3 takes S_List.get(2). A
                                    // newly chosen state starts a city lookup and shows the small
                                    // loader, which hideProgressbar hides once no counted request
                                    // is left.
                                    Selected_state = S_List.get(i-1).getStateName();
                                    Selected_stateId = S_List.get(i-1).getStateId();
                                    if (Selected_stateId != null){
                                        progressBar_loader.setVisibility(View.VISIBLE);
                                        cityList(Selected_stateId);
                                    }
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

    //City List
    private void cityList(String Selected_stateId) {
        // Fills the city spinner for a state id and counts itself in loadCounter. An empty id
        // resets the list to its prompt without a request and balances the count at once. The id
        // must not be null, because equals is called on it.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        loadCounter++;
        if(Selected_stateId.equals("")) {
            CityList.clear();
            CityList.add(0, "Select City");
            setCityAdapter();
            hideProgressbar();
        }else{
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
            headers.put("Apidate", KeyGenerationClass.getDate());
            HashMap<String, String> params = new HashMap<>();
            params.put("state_id", Selected_stateId);
            params.put("country_code",PreferenceUtil.getCountryCode(getContext()));
            apiService.createFactoryApi().cityData(headers, params).enqueue(new Callback<ResponseClass>() {
                @Override
                public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                    // The count is lowered before the body is checked, so a response with no body
                    // still releases the overlay.
                    hideProgressbar();
                    Log.e("StateList", "" + response.message());
                    if (response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            CityList.clear();
                            CityList.add(0,"Select City");
                            C_List = response.body().getResult().getCityData();
                            // Copies every city name except the last entry of C_List, then appends
                            // "others", so the row count equals C_List plus the prompt. With 5
                            // cities the rows are the prompt, cities 0 to 3, and "others".
                            // setCityAdapter maps row i to C_List entry i-1, so row 5 maps to
                            // entry 4.
                            for (int i = 0; i < C_List.size()-1; i++) {
                                String city = C_List.get(i).getCityName();
                                CityList.add(city);
                            }
                            CityList.add("others");
                        }
                        // The adapter is rebuilt even when success is not 1, and then shows
                        // whatever CityList held before.
                        setCityAdapter();
                    }
                }

                @Override
                public void onFailure(Call<ResponseClass> call, Throwable t) {
                    hideProgressbar();
                }
            });
        }

    }

    //Set City Adapter
    private void setCityAdapter() {
        // Builds a fresh adapter over CityList and attaches its listener. It is called on every
        // city answer and for the reset with an empty state id.
        City_adapter = new ArrayAdapter<String>(Spinner_City.getContext(), android.R.layout.simple_spinner_item, CityList);
        City_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_City.setAdapter(City_adapter);
        Spinner_City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // In edit mode each selection event snaps back to the loaded City name.
                // Selected_cityId keeps the id loaded by getStepOneDetails.
                if (Edit_fragmentId != null){
                    AddTYPE = false;
                    EditType = true;
                    int index = City_adapter.getPosition(City);
                    Spinner_City.setSelection(index);
                    Selected_city = City;
                }else {
                    AddTYPE = true;
                    EditType = false;
                    if (i > 0){
                        // In add mode row i takes the name and id from C_List entry i-1. The id is
                        // what addStepOne posts as the city.
                        Selected_city = C_List.get(i-1).getCityName();
                        Selected_cityId = C_List.get(i-1).getCityId();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //VehicleType
    private void getVehicleType() {
        // Counted lookup of vehicle types that builds the type spinner. A response that is not a
        // success only logs, and leaves the type spinner without an adapter.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        loadCounter++;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        apiService.createFactoryApi().getMainVehicleType(headers,PreferenceUtil.getCountryCode(getContext())).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                // Every answer lowers the count, and so does a failure.
                hideProgressbar();
                if(response.body() != null){
                    if (response.body().getSuccess() == 1) {
                        VehicleType = response.body().getResult().getMainVehicleTypeData();
                        // The list is cleared before refilling, so a repeated answer replaces the
                        // rows instead of appending to them.
                        Select_CarType.clear();
                        Select_CarType.add("Select Vehicle Type");
                        for (int i = 0 ; i < VehicleType.size() ; i++){
                            String type = VehicleType.get(i).getMainVehicleTypeName();
                            Selected_MainVehicleTypeID = VehicleType.get(i).getMainVehicleTypeId();
                            Select_CarType.add(type);
                        }
                        Adapter_Vehicletype = new ArrayAdapter<String>(Spinner_carType.getContext(), android.R.layout.simple_spinner_item, Select_CarType);
                        Adapter_Vehicletype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_carType.setAdapter(Adapter_Vehicletype);
                        Spinner_carType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Edit mode keeps the loaded type name as the choice and reselects
                                // it. The id to post, Selected_CarTypeId, comes from
                                // getStepOneDetails.
                                if (Edit_fragmentId != null){
                                    int index = Adapter_Vehicletype.getPosition(Vehicle_type);
                                    Spinner_carType.setSelection(index);
                                    EditType = true;
                                    AddTYPE = false;
                                    Selected_CarType = Vehicle_type;
                                }else {
                                    // Choosing the prompt (i = 0) changes nothing, so an earlier
                                    // choice stays in place. Row i maps to VehicleType entry i-1.
                                    if (i > 0){
                                        Selected_CarType = VehicleType.get(i-1).getMainVehicleTypeName();
                                        Selected_CarTypeId = VehicleType.get(i-1).getMainVehicleTypeId();
                                        Log.e("SelectedType",":"+Selected_CarType);
                                        AddTYPE = true;
                                        EditType = false;
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }else {
                        Log.e("TypeError",":"+response.body().getResult().getMainVehicleTypeData());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                hideProgressbar();
            }
        });
    }

    //Vehicle Color
    private void getVehicleColor() {

        // Loads the colors and builds the color spinner. This request is not counted in
        // loadCounter, so the overlay does not wait for it. Only the color name is kept and
        // posted, not an id.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        apiService.createFactoryApi().getVehicleColor(headers,PreferenceUtil.getCountryCode(getContext())).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                if(response.body() != null){
                    if(response.body().getSuccess() == 1){
                        color_list = response.body().getResult().getColorData();
                        Color_List.clear();
                        // Selected_color stays null until a row above 0 is picked or a color is
                        // loaded in edit mode.
                        Color_List.add("Select Color");
                        for (int i = 0 ; i < color_list.size() ; i++){
                            String color = color_list.get(i).getColorName();
                            Color_List.add(color);
                        }
                        adapter_color = new ArrayAdapter<String>(Spinner_color.getContext(), android.R.layout.simple_spinner_item, Color_List);
                        adapter_color.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_color.setAdapter(adapter_color);
                        Spinner_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // In edit mode each selection event snaps the spinner back to the
                                // loaded Color and keeps it as the choice.
                                if (Edit_fragmentId != null){
                                    AddTYPE = false;
                                    EditType = true;
                                    int index = adapter_color.getPosition(Color);
                                    Spinner_color.setSelection(index);
                                    Selected_color = Color;
                                }else {
                                    AddTYPE = true;
                                    EditType = false;
                                    if (i > 0){
                                        // Row i maps to color_list entry i-1, skipping the prompt
                                        // at row 0.
                                        Selected_color = color_list.get(i-1).getColorName();
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }else {
                        // A response that is not a success shows the server's message, and the
                        // color spinner gets no adapter.
                        Toast.makeText(getContext(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }

    //Fuel_type
    private void getFuelType() {
        // Counted fuel lookup that fills the fuel spinner. Position i maps to VehicleFuel entry
        // i-1, whose name the Next handler checks and whose id addStepOne posts.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        loadCounter++;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        apiService.createFactoryApi().getFuelType(headers,PreferenceUtil.getCountryCode(getContext())).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                // As in getVehicleType, every answer lowers the count, and so does a failure.
                hideProgressbar();
                if(response.body() != null){
                    if (response.body().getSuccess() == 1) {
                        VehicleFuel = response.body().getResult().getFuelTypeData();
                        Select_fuel.clear();
                        Select_fuel.add(0,"Select Fuel Type");
                        for (int i = 0 ; i < VehicleFuel.size() ; i++){
                            String fuel = VehicleFuel.get(i).getFuelTypeName();
                            Select_fuel.add(fuel);
                        }
                        Fuel_adapter = new ArrayAdapter<String>(Spinner_Fuel.getContext(), android.R.layout.simple_spinner_item, Select_fuel);
                        Fuel_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_Fuel.setAdapter(Fuel_adapter);
                        Spinner_Fuel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Edit mode reselects the loaded Fuel_type. Selected_fuelId keeps
                                // the id loaded by getStepOneDetails.
                                if (Edit_fragmentId != null){
                                    EditType = true;
                                    AddTYPE = false;
                                    int index = Fuel_adapter.getPosition(Fuel_type);
                                    Spinner_Fuel.setSelection(index);
                                    Selected_fuel = Fuel_type;
                                }else {
                                    EditType = false;
                                    AddTYPE = true;
                                    if (i > 0){
                                        Selected_fuel = VehicleFuel.get(i-1).getFuelTypeName();
                                        Selected_fuelId = VehicleFuel.get(i-1).getFuelTypeId();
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
                hideProgressbar();
            }
        });
    }

    //Vehicle Brand
    private void getVehicleBrandType(){
        // Counted brand lookup. On success it swaps the brand text view for the spinner. Choosing
        // a brand in add mode starts carModelList for that brand's id, so the model spinner
        // depends on this answer.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        loadCounter++;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        apiService.createFactoryApi().getVehicleType(headers,PreferenceUtil.getCountryCode(getContext())).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                hideProgressbar();
                if(response.body() != null){
                    if (response.body().getSuccess() == 1){
                        Vehicle_brand.setVisibility(View.GONE);
                        Spinner_brand.setVisibility(View.VISIBLE);
                        VehicleBrandList = response.body().getResult().getVehicleTypeData();
                        Select_Brand.clear();
                        Select_Brand.add(0,"Select Vehicle Brand");
                        for (int i = 0 ; i < VehicleBrandList.size() ; i++){
                            // BrandName and BrandId are overwritten on each pass and end up
                            // holding the last entry. The listener reads the chosen brand from
                            // VehicleBrandList instead.
                            BrandName = VehicleBrandList.get(i).getVehicleTypeName();
                            BrandId = VehicleBrandList.get(i).getVehicleTypeId();
                            Select_Brand.add(BrandName);
                        }
                        Log.e("BrandList",":"+VehicleBrandList.size());
                        Brand_spinner = new ArrayAdapter<String>(Spinner_brand.getContext(), android.R.layout.simple_spinner_item, Select_Brand);
                        Brand_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_brand.setAdapter(Brand_spinner);
                        Spinner_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // No model lookup starts here in edit mode, because
                                // getStepOneDetails already calls carModelList with the loaded
                                // brand id. If Brand_Type has not arrived yet, the event is
                                // ignored and Selected_brand stays null until a later selection
                                // event.
                                if (Edit_fragmentId != null){
                                    EditType = true;
                                    AddTYPE = false;
                                    Spinner_brand.setVisibility(View.VISIBLE);
                                    Vehicle_brand.setVisibility(View.GONE);
                                    if (Brand_Type != null){
                                        int  index = Brand_spinner.getPosition(Brand_Type);
                                        Spinner_brand.setSelection(index);
                                        Selected_brand = Brand_Type;
                                    }
                                }else {
                                    AddTYPE = true;
                                    EditType = false;
                                    if (i > 0){
                                        // For example, row 2 takes VehicleBrandList.get(1). Its id
                                        // is passed to carModelList, which replaces the model list
                                        // and its adapter.
                                        Selected_brand = VehicleBrandList.get(i-1).getVehicleTypeName();
                                        Selected_BrandId = VehicleBrandList.get(i-1).getVehicleTypeId();
                                        Log.e("SelectedBrandId", ":"+Selected_BrandId);
                                        if (Selected_BrandId != null){
                                            progressBar_loader.setVisibility(View.VISIBLE);
                                            carModelList(Selected_BrandId);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }else {
                        Log.e("TypeError",":"+response.body().getResult().getMainVehicleTypeData());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                hideProgressbar();
            }
        });
    }

    //VehicleModels
    private void carModelList(String selected_brandId) {
        // Counted lookup of models for a brand id. On success the model spinner replaces its text
        // label. When the server reports no success, the spinner is hidden, the text view is
        // shown, and the server's message appears.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        loadCounter++;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicle_type_id", selected_brandId);
        params.put("country_code",PreferenceUtil.getCountryCode(getContext()));
        apiService.createFactoryApi().vehicleModel(headers, params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                hideProgressbar();
                if(response.body() != null){
                    if (response.body().getSuccess() == 1){
                        Vehicle_Model.setVisibility(View.GONE);
                        Spinner_Model.setVisibility(View.VISIBLE);
                        VehicleModel = response.body().getResult().getVehicleModelData();
                        // Clearing and adding the prompt again keeps row i mapped to VehicleModel
                        // entry i-1 after a brand change.
                        Select_CarModel.clear();
                        Select_CarModel.add(0,"Select Vehicle Model");
                        for (int i = 0 ; i < VehicleModel.size() ; i++){
                            String Model = VehicleModel.get(i).getVehicleModelName();
                            Select_CarModel.add(Model);
                        }
                        Log.e("Model", ":"+VehicleModel.size());
                        Model_Adapter = new ArrayAdapter<String>(Spinner_Model.getContext(), android.R.layout.simple_spinner_item, Select_CarModel);
                        Model_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_Model.setAdapter(Model_Adapter);
                        Spinner_Model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Edit mode restores the loaded model name and reselects it by
                                // text. Selected_ModelId already comes from getStepOneDetails. If
                                // Model_name is still null, the event is ignored.
                                if (Edit_fragmentId != null){
                                    if (Model_name != null){
                                        Vehicle_Model.setVisibility(View.GONE);
                                        Spinner_Model.setVisibility(View.VISIBLE);
                                        int index = Model_Adapter.getPosition(Model_name);
                                        Spinner_Model.setSelection(index);
                                        EditType = true;
                                        AddTYPE = false;
                                        Selected_Model = Model_name;
                                    }
                                }else {
                                    AddTYPE = true;
                                    EditType = false;
                                    if (i > 0) {
                                        // In add mode row i gives both the model name checked by
                                        // the Next handler and the model id that is posted.
                                        Selected_Model = VehicleModel.get(i - 1).getVehicleModelName();
                                        Selected_ModelId = VehicleModel.get(i - 1).getVehicleModelId();
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }else {
                        Spinner_Model.setVisibility(View.GONE);
                        Vehicle_Model.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                hideProgressbar();
            }
        });
    }

    //Add Details
    private void addStepOne(String[] strings) {

        // Posts step one as a form map. The array positions are fixed: 0 user id, 1 "add" or
        // "edit", 2 type id, 3 brand id, 4 model id, 5 model year, 6 fuel id, 7 registration
        // answer, 8 kilometres, 9 price, 10 and 11 the state and city ids, 12 color name, 13 the
        // step "1", and 14 the listing id in edit mode only.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", strings[0]);
        params.put("data_type", strings[1]);
        params.put("main_vehicle_type_id", strings[2]);
        params.put("vehicle_type_id", strings[3]);
        params.put("vehicle_model_id", strings[4]);
        params.put("model_year", strings[5]);
        params.put("vehicle_fuel_id", strings[6]);
        params.put("registration_year", strings[7]);
        params.put("total_kilometers_used", strings[8]);
        params.put("vehicle_price", strings[9]);
        params.put("state_name", strings[10]);
        params.put("city_name", strings[11]);
        params.put("vehicle_color", strings[12]);
        params.put("step", strings[13]);
        // Index 14 exists only in the edit array, so this guard has to agree with the caller's
        // EditType choice, as it does in this fragment.
        if(Edit_fragmentId != null){
            params.put("vehicle_details_id", strings[14]);
        }
        params.put("country_code",PreferenceUtil.getCountryCode(getContext()));
        apiService.createFactoryApi().addEditVehicle(headers, params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                // A null body, as from an error status, hides the overlay shown by the Next handler
                // and shows the status text.
                if(response.body() != null){
                    if (response.body().getSuccess() == 1){
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        frameLayout.setVisibility(View.GONE);
                        // The answer's listing id, new or edited, is handed to the second step as
                        // "DetailId". The extra "type" = "Edit" is added only in edit mode.
                        String vehicle_detailId = response.body().getResult().getAddeditVehicleData().getVehicleDetailsId();
                        Intent intent = new Intent(getContext(), SellStep_twoActivity.class);
                        if (EditType){
                            intent.putExtra("type","Edit");
                        }
                        intent.putExtra("DetailId",vehicle_detailId);
                        startActivity(intent);
                    }else {
                        // A response that is not a success hides the overlay and shows the
                        // server's message, and the user stays on this form to retry.
                        frameLayout.setVisibility(View.GONE);
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    frameLayout.setVisibility(View.GONE);
                    Toast.makeText(frameLayout.getContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // A network failure hides the overlay and shows a connection message, so the Next
                // button can be pressed again.
                Log.e("Step_one",":"+t);
                frameLayout.setVisibility(View.GONE);
                Toast.makeText(frameLayout.getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    //Get StepOne Details
    private void getStepOneDetails(String[] strings) {

        // Loads step one of the listing being edited into the loaded-value fields and the
        // Selected_* ids. It then starts the brand's model list and the state's city list with
        // those ids, fills the two text fields, and rebuilds both year spinners with selection
        // that knows about edit mode. A failure is ignored and leaves the loaded fields null.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", strings[0]);
        params.put("step", strings[1]);
        params.put("vehicle_details_id", strings[2]);
        params.put("country_code",PreferenceUtil.getCountryCode(getContext()));
        apiService.createFactoryApi().getMyVehicleDetails(headers, params).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if(response.body() != null){
                    if (response.body().getSuccess() == 1){
                        // Every value comes from the same step-one record. The names are used to
                        // reselect spinner rows by text, and the ids are what addStepOne posts
                        // unless the user changes them.
                        Vehicle_detailId = response.body().getResult().getStep1vehicleData().getVehicleDetailsId();
                        Regi_year = response.body().getResult().getStep1vehicleData().getRegistrationYear();
                        total_KM = response.body().getResult().getStep1vehicleData().getTotalKilometersUsed();
                        Price = response.body().getResult().getStep1vehicleData().getVehiclePrice();
                        Brand_Type = response.body().getResult().getStep1vehicleData().getVehicleTypeName();
                        Model_year = response.body().getResult().getStep1vehicleData().getModelYear();
                        Model_name = response.body().getResult().getStep1vehicleData().getVehicleModelName();
                        State = response.body().getResult().getStep1vehicleData().getStateName();
                        City = response.body().getResult().getStep1vehicleData().getCityName();
                        Color = response.body().getResult().getStep1vehicleData().getVehicleColor();
                        Fuel_type = response.body().getResult().getStep1vehicleData().getFuelTypeName();
                        Vehicle_type = response.body().getResult().getStep1vehicleData().getMainVehicleTypeName();
                        Selected_ModelId = response.body().getResult().getStep1vehicleData().getVehicleModelId();
                        Selected_fuelId = response.body().getResult().getStep1vehicleData().getFuelTypeId();
                        Selected_stateId = response.body().getResult().getStep1vehicleData().getStateId();
                        Selected_cityId = response.body().getResult().getStep1vehicleData().getCityId();
                        Selected_CarTypeId = response.body().getResult().getStep1vehicleData().getMainVehicleTypeId();
                        Selected_BrandId = response.body().getResult().getStep1vehicleData().getVehicleTypeId();
                        Log.e("ModelName",":"+Selected_CarTypeId);
                        // These lookups start only now because they need the loaded brand and
                        // state ids. Both are counted in loadCounter.
                        carModelList(Selected_BrandId);
                        cityList(Selected_stateId);
                        // The text fields are filled only when a value was loaded, so a missing
                        // value leaves the field empty and the Next handler asks for it.
                        if (total_KM != null){
                            Edit_km.setText(total_KM);
                        }
                        if (Price != null){
                            Edit_price.setText(Price);
                        }

                        // Replaces the adapter set in onCreateView so the registration spinner can
                        // show the loaded answer, found by its text; for example, a loaded "Yes"
                        // gives index 1.
                        adapter_year = new ArrayAdapter<String>(Spinner_year.getContext(), android.R.layout.simple_spinner_item, Select_RegistrationYear);
                        adapter_year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_year.setAdapter(adapter_year);
                        if(Edit_fragmentId != null){
                            Log.e("RegistrationYear",":"+Regi_year);
                            if(Regi_year != null){
                                if (Select_RegistrationYear.size() > 0){
                                    int index = Select_RegistrationYear.indexOf(Regi_year);
                                    Spinner_year.setSelection(index);
                                }
                            }
                            EditType = true;
                            AddTYPE = false;
                        }else {
                            EditType = false;
                            AddTYPE = true;
                        }

                        Spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // In edit mode the choice is taken from the loaded Regi_year, not
                                // from the row that fired the event. In add mode the usual rule
                                // applies: only rows above 0 count.
                                if (Edit_fragmentId != null){
                                    Log.e("RegistrationYear",":"+Regi_year);
                                    if(Regi_year != null){
                                        Selected_year = Regi_year;
                                        if (Select_RegistrationYear.size() > 0){
                                            int index = Select_RegistrationYear.indexOf(Regi_year);
                                            if (Regi_year.equals(Select_RegistrationYear.get(0))){
                                                Spinner_year.setSelection(index);
                                                Log.e("EditSelecedYear",":"+Selected_year);
                                            }
                                        }
                                        EditType = true;
                                        AddTYPE = false;
                                    }
                                }else {
                                    EditType = false;
                                    AddTYPE = true;
                                    if (i > 0){
                                        Selected_year = adapterView.getSelectedItem().toString();
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // The model-year adapter is rebuilt and the loaded year selected by its
                        // text. For example, "2015" sits at index 7, counting 2021 at index 1 down
                        // to 2015 at index 7.
                        adapter_ModelYear = new ArrayAdapter<String>(Spinner_ModelYear.getContext(), android.R.layout.simple_spinner_item, Model_Year);
                        adapter_ModelYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner_ModelYear.setAdapter(adapter_ModelYear);
                        //Check for edit or not
                        if(Edit_fragmentId != null){
                            if (Model_year != null){
                                Selected_ModelYear = Model_year;
                                if(Model_Year.size() > 0){
                                    int  index = Model_Year.indexOf(Model_year);
                                    Spinner_ModelYear.setSelection(index);
                                }
                                EditType = true;
                                AddTYPE = false;
                            }
                        }else {
                            AddTYPE = true;
                            EditType = false;
                        }
                        // Unlike the other edit listeners, this one does not snap back, so picking
                        // a row above 0 later replaces the loaded model year.
                        Spinner_ModelYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (i > 0){
                                    Selected_ModelYear = adapterView.getSelectedItem().toString();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }else {
                        // A response that is not a success hides the overlay and shows the
                        // server's message. The loaded fields stay null, so the edit listeners
                        // have nothing to restore.
                        frameLayout.setVisibility(View.GONE);
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }
}
