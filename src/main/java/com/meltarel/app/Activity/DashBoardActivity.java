/*
 * Shows service providers near the user for the service chosen before this screen, fetched from
 * the server by user, service, location, radius and country and listed in a RecyclerView, or
 * insurance providers when that service is chosen. onCreate reads the stored user and service,
 * takes one location fix and wires the views and listeners, and onResume sends a request each time
 * the screen comes back. The distance spinner, swipe refresh and the bottom sheet of service types
 * send further requests through serviceProviderList. Each response sets shared view state: the
 * list or the error panel, the header banner, whose URL is stored per service for LoadBannerImage,
 * and a token check that sends the user to login when it fails. Latitude, Longitude, Service_id
 * and service_name are fields shared by all these paths, so a service picked in the sheet applies
 * to every later request.
 */
package com.meltarel.app.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Adapter.HomeAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.Fragment.HomeFragment;
import com.meltarel.app.Fragment.MapFragment;
import com.meltarel.app.R;
import com.meltarel.app.Response.InsuranceProviderDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.ServiceProviderDatum;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.LoginToken;
import com.meltarel.app.utility.BannerPreferenceUtil;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardActivity extends AppCompatActivity implements Animation.AnimationListener {

    private ArrayList<String> ShopList = new ArrayList<>();
    /**
     * Labels for the distance spinner, in display order. Index 0 is a prompt, and onItemSelected
     * maps each range label to the radius string sent to the server, such as "5-10 Kms" to "10".
     */
    private ArrayList<String> distanceList = new ArrayList<>();
    BottomSheetDialog Bottomdialog;
    private HomeAdapter adapter;
    LocationTracker locationTracker;
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    TextView Title_name;
    ImageView MapView, ListView;
    CardView cardView;
    String ServiceName;
    Double latitude, longitude;
    SpinKitView progressBar;
    private RecyclerView recyclerView;
    /**
     * The provider list from the latest successful response that passed the token check.
     * shuffleItems reorders it in place, and it stays null until such a response arrives.
     */
    ArrayList<ServiceProviderDatum> ServiceProvider;
    ImageView Refresh_image, Tool;
    private LinearLayout Error_Data;
    LinearLayout Linear_loader;
    RelativeLayout relative_listMain;
    /**
     * Static, so other classes can reach it without a reference to this activity; it holds the
     * button of the most recently created instance.
     */
    public static FloatingActionButton fab;
    FrameLayout frameLayout;
    int animationList[] = {R.anim.recycler_anim};
    int i = 0;
    Animation animTogether;
    /**
     * Request inputs kept as strings. Latitude and Longitude are the text of the single location
     * fix taken in onCreate, Distance is the spinner label and New_Distance the radius derived
     * from it.
     */
    String User_id = "", Service_id = "", Latitude = "", Longitude = "", Distance = "", PopSelectedId = "", RadioButtonId = "";
    ImageView image_back;
    LinearLayout linearLayout;
    ArrayList<Integer> mserviceList;
    Spinner spinner, spinner_state, spinner_city;
    String service_name = "", New_Distance = "";
    /**
     * Static like fab; it shows the stored service name set in onCreate.
     */
    public static TextView textView;
    TextView text_message;
    /**
     * One toggle per row of the service-type sheet. They live on the activity, not the dialog, so
     * they keep their value across every sheet the fab opens.
     */
    Boolean flagtier = false, flagLockOut = false, flagmechanic = false, flagBattery = false, flagTowing = false, flagCar = false;
    FragmentTransaction fragmentTransaction;
    /**
     * Tag of the last fragment passed to displaySelectedFragment.
     */
    String currentFrag;

    /**
     * Assigned in onCreate; onResume reads and writes its "firstrun" entry.
     */
    SharedPreferences prefs = null;
    ImageView filter, banners_ads, home_banner;

    /**
     * Shared Retrofit wrapper whose createFactoryApi() supplies the calls used by
     * serviceProviderList and InsuranceProviderList.
     */
    ApiService apiService = ApiService.getInstance();

    /**
     * Back-stack name passed to displaySelectedFragment when a service is picked. It is null until
     * the first pick, which then sets it to "Home".
     */
    private String backStateName;

    /**
     * Insurance providers from the latest successful InsuranceList response, handed to HomeAdapter
     * with the "Insurance" flag.
     */
    ArrayList<InsuranceProviderDatum> InsuranceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // A private preferences file separate from the ones PreferenceUtil manages.
        prefs = getSharedPreferences("com.meltarel.app", MODE_PRIVATE);
        // ServiceName from the launching intent only feeds the title text. The stored service_name
        // read below decides the icon, the banner and whether the insurance list is loaded.
        ServiceName = getIntent().getStringExtra("ServiceName");
        Log.e("service-name", ":" + ServiceName);
        User_id = PreferenceUtil.getUserId(this);
        Service_id = PreferenceUtil.getServiceId(this);
        service_name = PreferenceUtil.getServiceName(this);
        // Location is read once, here. Every later request reuses these values, even if the device
        // moves while the screen stays open.
        locationTracker = new LocationTracker(this);
        latitude = locationTracker.getLatitude();
        longitude = locationTracker.getLongitude();
        // Double.toString(0.0) gives "0.0". That is why the request builders compare both strings
        // with "0.0" to decide whether to use the fixed fallback coordinates.
        Latitude = Double.toString(latitude);
        Longitude = Double.toString(longitude);
        Log.e("Home_LatLong", ":" + Latitude + Longitude);
        home_banner = findViewById(R.id.Banner_home);
        Error_Data = findViewById(R.id.Linear_Network);
        textView = findViewById(R.id.Text_service);
        text_message = findViewById(R.id.Text_Message);
        relative_listMain = findViewById(R.id.Relative_List);
        textView.setText(service_name);
        linearLayout = findViewById(R.id.Linear);
        banners_ads = findViewById(R.id.image_banner);
        Title_name = findViewById(R.id.Text_servicename);
        Title_name.setText(ServiceName);
        MapView = findViewById(R.id.Map_view);
        ListView = findViewById(R.id.List_view);
        cardView = findViewById(R.id.Card_home);
        Refresh_image = findViewById(R.id.Refresh_button);
        swipeRefreshLayout = findViewById(R.id.Swipe_refresh);
        fab = findViewById(R.id.fab_button);
        Tool = findViewById(R.id.image_view);
        Linear_loader = findViewById(R.id.cons_loading);
        image_back = findViewById(R.id.Image_back);
        // Starts the moving-tool animation on the icon; this activity is its listener, so
        // onAnimationEnd runs when it finishes.
        animTogether = AnimationUtils.loadAnimation(this, R.anim.car_moving);
        animTogether.setAnimationListener(this);
        Tool.startAnimation(animTogether);
        // Picks the animated icon by a case-insensitive match on the stored service name. Any
        // other name leaves the image set in the layout.
        if (service_name.equalsIgnoreCase("Tires")) {
            Tool.setImageResource(R.drawable.tire_change);
        } else if (service_name.equalsIgnoreCase("Lockout")) {
            Tool.setImageResource(R.drawable.lockout);
        } else if (service_name.equalsIgnoreCase("Mechanics")) {
            Tool.setImageResource(R.drawable.mechanic);
        } else if (service_name.equalsIgnoreCase("Electrical/Battery")) {
            Tool.setImageResource(R.drawable.jump_start);
        } else if (service_name.equalsIgnoreCase("Tow Truck")) {
            Tool.setImageResource(R.drawable.tow);
        } else if (service_name.equalsIgnoreCase("Car Body Work")) {
            Tool.setImageResource(R.drawable.carbodywork);
        } else if (service_name.equalsIgnoreCase("Car Wash")) {
            Tool.setImageResource(R.drawable.wash_car);
        }
        // Insurance loads its own list here. Other services wait for onResume, which also handles
        // insurance again.
        if (service_name.equalsIgnoreCase("Insurance Provider")) {
            InsuranceProviderList();
        }
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like onBackPressed, this starts HomeActivity and finishes this one.
                Intent backIntent = new Intent(DashBoardActivity.this, HomeActivity.class);
                startActivity(backIntent);
                finish();
            }
        });

        // Shows the banner URL stored for this service by an earlier response, so the header is
        // filled before the network answers.
        LoadBannerImage();

        // Pull-to-refresh re-queries with the radius last chosen in the spinner. New_Distance is
        // still "" if no range has been chosen yet.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once. serviceProviderList shows its own loading state
                // through the progress frame and loader views.
                swipeRefreshLayout.setRefreshing(false);
                // Fall back to default coordinates when no location is available
                if (Latitude.equals("0.0") && Longitude.equals("0.0")) {
                    serviceProviderList(new String[]{User_id, Service_id, "6.5244", "3.3792", New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                } else {
                    serviceProviderList(new String[]{User_id, Service_id, Latitude, Longitude, New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                }
                Log.e("Home_LatLong_shuffle", ":" + Latitude + Longitude);
                // The request above is asynchronous. The shuffle therefore reorders the list
                // already on screen, and the response later replaces it with a new adapter.
                shuffleItems();
            }
        });


        distanceList.clear();
        distanceList.add("Select Kms");
        distanceList.add("0-5 Kms");
        distanceList.add("5-10 Kms");
        distanceList.add("10-15 Kms");
        distanceList.add("15-20 Kms");


        // These values are copied from HomeActivity's static state once, at creation. Later
        // changes there are not seen by this activity.
        mserviceList = new ArrayList<>(HomeActivity.Selected_Service.keySet());
        PopSelectedId = String.valueOf(HomeActivity.position);
        RadioButtonId = String.valueOf(HomeActivity.selectedId);


        MapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map view hides the filter button and card. Switching back to the list
                // restores the card, and the list's answer the button.
                fab.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                displaySelectedFragment(new MapFragment(), "MapView");
                MapView.setVisibility(View.GONE);
                ListView.setVisibility(View.VISIBLE);
            }
        });

        ListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView.setVisibility(View.VISIBLE);
                displaySelectedFragment(new HomeFragment(), "ListView");
                ListView.setVisibility(View.GONE);
                // The outer list layout is hidden once the list fragment takes over the container.
                relative_listMain.setVisibility(View.GONE);
                MapView.setVisibility(View.VISIBLE);

            }
        });

        Log.e("SelectedId", "" + PopSelectedId);

        // A new sheet is built each time the fab is tapped. Each row listener works on the rows of
        // that sheet, but on the activity-wide flags.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bottomdialog = new BottomSheetDialog(DashBoardActivity.this);
                Bottomdialog.setContentView(R.layout.buttomsheet);
                LinearLayout linear_tier = Bottomdialog.findViewById(R.id.Linear_tier);
                LinearLayout linear_lockout = Bottomdialog.findViewById(R.id.Linear_lockout);
                LinearLayout linear_mechanic = Bottomdialog.findViewById(R.id.Linear_mechanic);
                LinearLayout linear_battery = Bottomdialog.findViewById(R.id.Linear_battery);
                LinearLayout linear_towing = Bottomdialog.findViewById(R.id.Linear_towing);
                LinearLayout linear_carBody = Bottomdialog.findViewById(R.id.Linear_carbody);

                // Example: on the first tap flagtier is false, so Tires is selected and the dialog
                // closes. If Tires is tapped again in a later sheet, flagtier is true, so only its
                // flag and highlight are cleared and nothing is reloaded. A third tap selects it
                // again.
                linear_tier.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!flagtier) {
                            flagtier = true;
                            // The panels are hidden before the fragment swap so that stale results
                            // or errors from the old service are not shown.
                            Error_Data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            // The name is stored before the id, and both fields are then read back
                            // from preferences. This keeps the activity fields equal to what
                            // PreferenceUtil now holds.
                            PreferenceUtil.setServiceName(DashBoardActivity.this, "Tires");
                            // The chosen row is passed first, so it alone gets the highlight and
                            // the other five turn white.
                            SelectedServiceType(linear_tier, linear_battery, linear_carBody, linear_lockout, linear_mechanic, linear_towing);
                            // The stored preferences change, and the activity's Service_id and
                            // service_name fields follow them for its later requests.
                            PreferenceUtil.setServiceId(DashBoardActivity.this, "1000000001");
                            Service_id = PreferenceUtil.getServiceId(DashBoardActivity.this);
                            service_name = PreferenceUtil.getServiceName(DashBoardActivity.this);
                            // Uses the previous back-stack name, which is null on the first pick.
                            // The name becomes "Home" only afterwards, for later picks.
                            displaySelectedFragment(new HomeFragment(), backStateName);
                            Bottomdialog.dismiss();
                            Title_name.setText(service_name);
                            // The filter button is hidden after a pick. Switching views through
                            // the map and list buttons does not bring it back.
                            fab.setVisibility(View.GONE);
                            backStateName = "Home";
                            // Sets the activity window title, which is separate from the
                            // Title_name text view updated here.
                            setTitle("Roadside Assistance");
                        } else {
                            flagtier = false;
                            linear_tier.setBackgroundColor(Color.WHITE);
                        }

                    }
                });

                // Same steps as the Tires row, with the Lockout name, its own service id and its
                // own toggle flag.
                linear_lockout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!flagLockOut) {
                            flagLockOut = true;
                            Error_Data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            PreferenceUtil.setServiceName(DashBoardActivity.this, "Lockout");
                            SelectedServiceType(linear_lockout, linear_tier, linear_battery, linear_carBody, linear_mechanic, linear_towing);
                            PreferenceUtil.setServiceId(DashBoardActivity.this, "1000000002");
                            Service_id = PreferenceUtil.getServiceId(DashBoardActivity.this);
                            service_name = PreferenceUtil.getServiceName(DashBoardActivity.this);
                            displaySelectedFragment(new HomeFragment(), backStateName);
                            backStateName = "Home";
                            Bottomdialog.dismiss();
                            fab.setVisibility(View.GONE);
                            Title_name.setText(service_name);
                            setTitle("Roadside Assistance");
                        } else {
                            flagLockOut = false;
                            linear_lockout.setBackgroundColor(Color.WHITE);
                        }
                    }
                });

                // Same steps as the Tires row, with the Mechanics name, its own service id and its
                // own toggle flag.
                linear_mechanic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!flagmechanic) {
                            flagmechanic = true;
                            Error_Data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            PreferenceUtil.setServiceName(DashBoardActivity.this, "Mechanics");
                            SelectedServiceType(linear_mechanic, linear_lockout, linear_tier, linear_battery, linear_carBody, linear_towing);
                            PreferenceUtil.setServiceId(DashBoardActivity.this, "1000000003");
                            Service_id = PreferenceUtil.getServiceId(DashBoardActivity.this);
                            service_name = PreferenceUtil.getServiceName(DashBoardActivity.this);
                            displaySelectedFragment(new HomeFragment(), backStateName);

                            backStateName = "Home";
                            Bottomdialog.dismiss();
                            fab.setVisibility(View.GONE);
                            Title_name.setText(service_name);
                            setTitle("Roadside Assistance");
                        } else {
                            flagmechanic = false;
                            linear_mechanic.setBackgroundColor(Color.WHITE);
                        }
                    }
                });

                // Same steps as the Tires row, with the Electrical/Battery name, its own service
                // id and its own toggle flag.
                linear_battery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!flagBattery) {
                            flagBattery = true;
                            Error_Data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            PreferenceUtil.setServiceName(DashBoardActivity.this, "Electrical/Battery");
                            SelectedServiceType(linear_battery, linear_carBody, linear_lockout, linear_mechanic, linear_tier, linear_towing);
                            PreferenceUtil.setServiceId(DashBoardActivity.this, "1000000004");
                            Service_id = PreferenceUtil.getServiceId(DashBoardActivity.this);
                            service_name = PreferenceUtil.getServiceName(DashBoardActivity.this);
                            displaySelectedFragment(new HomeFragment(), backStateName);
                            backStateName = "Home";
                            Bottomdialog.dismiss();
                            fab.setVisibility(View.GONE);
                            Title_name.setText(service_name);
                            setTitle("Roadside Assistance");
                        } else {
                            flagBattery = false;
                            linear_battery.setBackgroundColor(Color.WHITE);
                        }
                    }
                });

                // Same steps as the Tires row, with the Tow Truck name, its own service id and its
                // own toggle flag.
                linear_towing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!flagTowing) {
                            flagTowing = true;
                            Error_Data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            PreferenceUtil.setServiceName(DashBoardActivity.this, "Tow Truck");
                            SelectedServiceType(linear_towing, linear_battery, linear_carBody, linear_lockout, linear_mechanic, linear_tier);
                            PreferenceUtil.setServiceId(DashBoardActivity.this, "1000000005");
                            Service_id = PreferenceUtil.getServiceId(DashBoardActivity.this);
                            service_name = PreferenceUtil.getServiceName(DashBoardActivity.this);
                            displaySelectedFragment(new HomeFragment(), backStateName);
                            backStateName = "Home";
                            Bottomdialog.dismiss();
                            fab.setVisibility(View.GONE);
                            Title_name.setText(service_name);
                            setTitle("Roadside Assistance");
                        } else {
                            flagTowing = false;
                            linear_towing.setBackgroundColor(Color.WHITE);
                        }

                    }
                });

                // Same steps as the Tires row, with the Car Body Work name, its own service id and
                // its own toggle flag.
                linear_carBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!flagCar) {
                            flagCar = true;
                            Error_Data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            PreferenceUtil.setServiceName(DashBoardActivity.this, "Car Body Work");
                            SelectedServiceType(linear_carBody, linear_towing, linear_battery, linear_lockout, linear_mechanic, linear_tier);
                            PreferenceUtil.setServiceId(DashBoardActivity.this, "1000000006");
                            Service_id = PreferenceUtil.getServiceId(DashBoardActivity.this);
                            service_name = PreferenceUtil.getServiceName(DashBoardActivity.this);
                            displaySelectedFragment(new HomeFragment(), backStateName);
                            backStateName = "Home";
                            Bottomdialog.dismiss();
                            fab.setVisibility(View.GONE);
                            Title_name.setText(service_name);
                            setTitle("Roadside Assistance");
                        } else {
                            flagCar = false;
                            linear_carBody.setBackgroundColor(Color.WHITE);
                        }

                    }
                });
                // The sheet is shown only after all six row listeners are attached.
                Bottomdialog.show();
            }
        });


        // The banner opens a fixed web page in whatever app handles ACTION_VIEW for it.
        banners_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.roadside-app.example/"));
                startActivity(launchIntent);
            }
        });


        // Tapping the surrounding row opens the distance dropdown, as if the spinner itself had
        // been tapped.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner.performClick();
            }
        });

        // These views are looked up after the listeners above are created. Those listeners only
        // run on later user events, by which time the fields are set.
        progressBar = findViewById(R.id.spin_kit);
        frameLayout = findViewById(R.id.Frame_progress);
        spinner = findViewById(R.id.Spinner_home);
        // The closed spinner and its dropdown use different item layouts.
        ArrayAdapter<String> Spinneradapter = new ArrayAdapter<String>
                (this, R.layout.support_simple_spinner_dropdown_item, distanceList);
        Spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(Spinneradapter);
        // Android also calls onItemSelected for the initial selection once the adapter is
        // attached, so this listener can run without a user tap.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long selectedId) {
                // The position argument is replaced by the spinner's current selection, and
                // Distance holds that label's text.
                position = spinner.getSelectedItemPosition();
                Distance = spinner.getItemAtPosition(position).toString();
                Log.e("SelectedItem", "" + Distance);
                try {

                    if (!Distance.equalsIgnoreCase("Select Kilometers")) {
                        // Each range label maps to its upper bound. For example "10-15 Kms" gives
                        // New_Distance "15", which is saved with PreferenceUtil.setDistance and
                        // sent as the distance field.
                        if (Distance.equals("0-5 Kms")) {
                            New_Distance = String.valueOf(5);
                            Log.e("SelectedDistance", "" + New_Distance);
                            PreferenceUtil.setDistance(DashBoardActivity.this, New_Distance);
                            // If both coordinate strings are "0.0", the fixed fallback pair is
                            // sent instead of the tracked location; the same check is used by
                            // every request builder.
                            if (Latitude.equals("0.0") && Longitude.equals("0.0")) {
                                serviceProviderList(new String[]{User_id, Service_id, "6.5244", "3.3792", New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                            } else {
                                serviceProviderList(new String[]{User_id, Service_id, Latitude, Longitude, New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                            }
                        } else if (Distance.equals("5-10 Kms")) {
                            New_Distance = String.valueOf(10);
                            PreferenceUtil.setDistance(DashBoardActivity.this, New_Distance);
                            Log.e("SelectedDistance", "" + New_Distance);
                            if (Latitude.equals("0.0") && Longitude.equals("0.0")) {
                                serviceProviderList(new String[]{User_id, Service_id, "6.5244", "3.3792", New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                            } else {
                                serviceProviderList(new String[]{User_id, Service_id, Latitude, Longitude, New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                            }
                        } else if (Distance.equals("10-15 Kms")) {
                            New_Distance = String.valueOf(15);
                            PreferenceUtil.setDistance(DashBoardActivity.this, New_Distance);
                            Log.e("SelectedDistance", "" + New_Distance);
                            if (Latitude.equals("0.0") && Longitude.equals("0.0")) {
                                serviceProviderList(new String[]{User_id, Service_id, "6.5244", "3.3792", New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                            } else {
                                serviceProviderList(new String[]{User_id, Service_id, Latitude, Longitude, New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                            }
                        } else if (Distance.equals("15-20 Kms")) {
                            New_Distance = String.valueOf(20);
                            PreferenceUtil.setDistance(DashBoardActivity.this, New_Distance);
                            Log.e("SelectedDistance", "" + New_Distance);
                            if (Latitude.equals("0.0") && Longitude.equals("0.0")) {
                                serviceProviderList(new String[]{User_id, Service_id, "6.5244", "3.3792", New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                            } else {
                                serviceProviderList(new String[]{User_id, Service_id, Latitude, Longitude, New_Distance, PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                            }
                        }
                    } else {
                        if (Latitude.equals("0.0") && Longitude.equals("0.0")) {
                            serviceProviderList(new String[]{User_id, Service_id, "6.5244", "3.3792", "50+", PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                        } else {
                            serviceProviderList(new String[]{User_id, Service_id, Latitude, Longitude, "50+", PreferenceUtil.getCountryCode(DashBoardActivity.this)});
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The list is set up at the end of onCreate. It stays empty until serviceProviderList or
        // InsuranceProviderList attaches an adapter.
        recyclerView = findViewById(R.id.Recycler_home);
        // Declares that adapter changes do not change the RecyclerView's own size, which lets it
        // skip relayout on updates.
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


    }

    /**
     * Expects six strings in this order: user id, service id, latitude, longitude, distance,
     * country code. It sends them as a request body and updates the list, banner and error views
     * from the asynchronous reply.
     */
    private void serviceProviderList(String[] strings) {
        // The circle spinner style is set again on every request.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        HashMap<String, String> hashMap = new HashMap<>();
        // The headers are computed from KeyGenerationClass for each call, not cached.
        hashMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        hashMap.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", strings[0]);
        data.put("service_id", strings[1]);
        data.put("latitude", strings[2]);
        data.put("longitude", strings[3]);
        data.put("distance", strings[4]);
        data.put("country_code", strings[5]);

        Log.e("Detailss", ":" + data.values());
        // enqueue does not block. On Android, Retrofit delivers these callbacks on the main
        // thread, so they may touch views directly.
        apiService.createFactoryApi().serviceProviderList(hashMap, data).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // The progress frame is hidden for any response, even one without a body.
                frameLayout.setVisibility(View.GONE);
                // A null body leaves the loader and the list as they are.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        Linear_loader.setVisibility(View.GONE);
                        String message = response.body().getMessage();
                        Log.e("ServiceListMessage", "" + message);
                        // This exact message, in any letter case, counts as a valid reply with no
                        // providers. The list hides, the message shows, and a bundled banner
                        // matching the service replaces the header.
                        if (message.equalsIgnoreCase("Sorry! No RSA available in this area.")) {
                            recyclerView.setVisibility(View.GONE);
                            text_message.setText(message);
                            Error_Data.setVisibility(View.VISIBLE);
                            if (service_name.equalsIgnoreCase("Tires")) {
                                home_banner.setBackgroundResource(R.mipmap.tier_banner);
                            } else if (service_name.equalsIgnoreCase("Lockout")) {
                                home_banner.setBackgroundResource(R.mipmap.key_banner);
                            } else if (service_name.equalsIgnoreCase("Mechanics")) {
                                home_banner.setBackgroundResource(R.mipmap.mechanics_banner);
                            } else if (service_name.equalsIgnoreCase("Electrical/Battery")) {
                                home_banner.setBackgroundResource(R.mipmap.battery_banner);
                            } else if (service_name.equalsIgnoreCase("Tow Truck")) {
                                home_banner.setBackgroundResource(R.mipmap.towing_banner);
                            } else if (service_name.equalsIgnoreCase("Car Body Work")) {
                                home_banner.setBackgroundResource(R.mipmap.car_body_banner);
                            } else if (service_name.equalsIgnoreCase("Car Wash")) {
                                home_banner.setBackgroundResource(R.drawable.car_wash);
                            } else if (service_name.equalsIgnoreCase("Insurance Provider")) {
                                home_banner.setBackgroundResource(R.drawable.insurance_banner);
                            }
                        } else {
                            // The login token returned by the server is compared below with the
                            // token stored on the device.
                            String match_token = response.body().getResult().getUserLoginTokenData().getLoginToken();
                            String expired_token = PreferenceUtil.getAccessTokenFromServer(DashBoardActivity.this);

                            // The list is stored before the token check, so shuffleItems can
                            // reorder it even when the adapter is not attached.
                            ServiceProvider = response.body().getResult().getServiceProviderData();

                            Log.e("RSAAA_List", ":" + ServiceProvider.size());
                            // The thumbnail path is turned into the banner path by text
                            // replacement. For example ".../thumb/a.jpg" becomes
                            // ".../mobilebanner/a.jpg", and every occurrence of "thumb" is
                            // replaced.
                            String thumb_path = response.body().getResult().getBanner().getBannerImage();

                            String CountryCode = "";
                            try {
                                CountryCode = PreferenceUtil.getCountryCode(getApplicationContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // A LoginToken is constructed with the user id, the stored token and
                            // the country code; the result is not kept.
                            new LoginToken(DashBoardActivity.this, User_id, expired_token, CountryCode);
                            String new_path = thumb_path.replace("thumb", "mobilebanner");

                            // This load caches to disk, while LoadBannerImage loads the same
                            // stored URL with no caching.
                            Glide.with(DashBoardActivity.this).load(new_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(home_banner);
                            Log.e("ImageURl", "" + new_path);

                            // A token mismatch means the session is no longer valid
                            if (match_token.equals(expired_token)) {
                                // The list is shown only when the tokens match.
                                adapter = new HomeAdapter(DashBoardActivity.this, ServiceProvider);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                Error_Data.setVisibility(View.GONE);
                            } else {
                                // On a mismatch every PreferenceUtil value is cleared and login is
                                // started, but this activity is not finished.
                                PreferenceUtil.clearPreferenceObject(DashBoardActivity.this);
                                Intent nextintent = new Intent(DashBoardActivity.this, LoginActivity.class);
                                startActivity(nextintent);
                            }

                            // The banner URL is saved under the current service, so
                            // LoadBannerImage can show it first on the next creation. Car Wash and
                            // Insurance Provider have no entry here.
                            if (service_name.equalsIgnoreCase("Tires")) {
                                BannerPreferenceUtil.setTireHomeBanner(DashBoardActivity.this, new_path);
                            } else if (service_name.equalsIgnoreCase("Lockout")) {
                                BannerPreferenceUtil.setLockoutHomeBanner(DashBoardActivity.this, new_path);
                            } else if (service_name.equalsIgnoreCase("Mechanics")) {
                                BannerPreferenceUtil.setMechanicsHomeBanner(DashBoardActivity.this, new_path);
                            } else if (service_name.equalsIgnoreCase("Electrical/Battery")) {
                                BannerPreferenceUtil.setBatteryHomeBanner(DashBoardActivity.this, new_path);
                            } else if (service_name.equalsIgnoreCase("Tow Truck")) {
                                BannerPreferenceUtil.setTowingHomeBanner(DashBoardActivity.this, new_path);
                            } else if (service_name.equalsIgnoreCase("Car Body Work")) {
                                BannerPreferenceUtil.setCarBodyHomeBanner(DashBoardActivity.this, new_path);
                            }
                        }
                    } else {
                        // A response with a body but a success value other than 1 is shown as a
                        // connection problem.
                        text_message.setText("Please Check Your Network Connection");
                        recyclerView.setVisibility(View.GONE);
                        Error_Data.setVisibility(View.VISIBLE);
                    }
                }

            }

            // On failure the loader and progress frame hide and the user is told.
            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                frameLayout.setVisibility(View.GONE);
                Linear_loader.setVisibility(View.GONE);
                Toast.makeText(DashBoardActivity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the header from the URL saved by an earlier provider response, or from a bundled
     * drawable for insurance. It skips both disk and memory caches, so each call fetches the
     * source again.
     */
    private void LoadBannerImage()
    {
        if (service_name.equalsIgnoreCase("Tires")) {
            String Banner_img = BannerPreferenceUtil.getTireHomeBanner(this);
            Glide.with(this).load(Banner_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home_banner);
        } else if (service_name.equalsIgnoreCase("Lockout")) {
            String Banner_img = BannerPreferenceUtil.getLockoutHomeBanner(this);
            Glide.with(this).load(Banner_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home_banner);
        } else if (service_name.equalsIgnoreCase("Mechanics")) {
            String Banner_img = BannerPreferenceUtil.getMechanicsHomeBanner(this);
            Glide.with(this).load(Banner_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home_banner);
        } else if (service_name.equalsIgnoreCase("Electrical/Battery")) {
            String Banner_img = BannerPreferenceUtil.getBatteryHomeBanner(this);
            Glide.with(this).load(Banner_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home_banner);
        } else if (service_name.equalsIgnoreCase("Tow Truck")) {
            String Banner_img = BannerPreferenceUtil.getTowingHomeBanner(this);
            Glide.with(this).load(Banner_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home_banner);
        } else if (service_name.equalsIgnoreCase("Car Body Work")) {
            String Banner_img = BannerPreferenceUtil.getCarBodyHomeBanner(this);
            Glide.with(this).load(Banner_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home_banner);
        } else if (service_name.equalsIgnoreCase("Car Wash")) {
            String Banner_img = BannerPreferenceUtil.getCarBodyHomeBanner(this);
            Glide.with(this).load(Banner_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home_banner);
        } else if (service_name.equalsIgnoreCase("Insurance Provider")) {
            // Insurance has no stored URL, so a bundled drawable id is passed to Glide instead.
            int Banner_img = R.drawable.insurance_banner;
            Glide.with(this).load(Banner_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home_banner);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cancels the animation when it ends.
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Writes the "firstrun" flag as false on the first resume. commit() writes it at once,
        // before the request below starts.
        if (prefs.getBoolean("firstrun", true)) {
            prefs.edit().putBoolean("firstrun", false).commit();
        }

        // A request is sent on every resume, including the first one right after onCreate. The
        // radius here is fixed at "5", whatever the spinner shows.
        if (service_name.equalsIgnoreCase("Insurance Provider")) {
            InsuranceProviderList();
        } else {
            if (Latitude.equals("0.0") && Longitude.equals("0.0")) {
                serviceProviderList(new String[]{User_id, Service_id, "6.5244", "3.3792", "5", PreferenceUtil.getCountryCode(DashBoardActivity.this)});
            } else {
                serviceProviderList(new String[]{User_id, Service_id, Latitude, Longitude, "5", PreferenceUtil.getCountryCode(DashBoardActivity.this)});
            }
        }
    }

    /**
     * Replaces the content of fragment_container with the given fragment. It uses the given name
     * both as the fragment tag and as its back-stack entry, and records it in currentFrag.
     */
    private void displaySelectedFragment(Fragment fragment, String backstack_name) {
        currentFrag = backstack_name;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, backstack_name);
        fragmentTransaction.addToBackStack(backstack_name);
        // commit() queues the transaction, so the new fragment is attached after this method
        // returns, not during it.
        fragmentTransaction.commit();
    }


    /**
     * Gives the first row the selected background and resets the other five to white. Callers put
     * the tapped row first and the other five in any order.
     */
    public void SelectedServiceType(LinearLayout Selected, LinearLayout Unselected1, LinearLayout Unselected2, LinearLayout Unselected3, LinearLayout Unselected4, LinearLayout Unselected5) {
        Selected.setBackground(getResources().getDrawable(R.drawable.popupbackground));
        Unselected1.setBackgroundColor(Color.WHITE);
        Unselected2.setBackgroundColor(Color.WHITE);
        Unselected3.setBackgroundColor(Color.WHITE);
        Unselected4.setBackgroundColor(Color.WHITE);
        Unselected5.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so fragment back stack entries are not popped by the back key.
        // It always starts HomeActivity and finishes this one.
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Reorders the current provider list at random and rebinds it with a new adapter. Exceptions,
     * such as the list not being loaded yet, are caught and printed.
     */
    public void shuffleItems() {
        try {
            if (ServiceProvider.size() > 0) {
                // Existing item views are dropped before the new adapter is attached.
                recyclerView.removeAllViews();
                recyclerView.invalidate();
                // The seed is the current time, so each refresh gives a different order.
                long seed = System.currentTimeMillis();
                Collections.shuffle(ServiceProvider, new Random(seed));
                adapter = new HomeAdapter(this, ServiceProvider);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads insurance providers for the stored country code. It binds them with HomeAdapter's
     * "Insurance" mode, and it changes neither the list's visibility nor the error panel.
     */
    private void InsuranceProviderList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        hashMap.put("Apidate", KeyGenerationClass.getDate());

        // The country code is the only request parameter besides the two headers.
        String CountryCode = PreferenceUtil.getCountryCode(this);
        apiService.createFactoryApi().InsuranceList(hashMap, CountryCode).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // As in serviceProviderList, the progress frame hides for every response, but the
                // loader hides only on success.
                frameLayout.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        Linear_loader.setVisibility(View.GONE);
                        String message = response.body().getMessage();
                        InsuranceList = response.body().getResult().getInsuranceProviderData();
                        Log.e("ServiceListMessage", message + "insurance_list" + InsuranceList.size());

                        // The three-argument HomeAdapter constructor takes the insurance list and
                        // the "Insurance" marker instead of the provider list.
                        adapter = new HomeAdapter(DashBoardActivity.this, InsuranceList, "Insurance");
                        recyclerView.setAdapter(adapter);

                    } else {
                        // A failed result is only logged; no message is shown to the user.
                        Log.e("insurance_error", ":error");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // A network failure is only logged, and the loading views stay visible.
                Log.e("Error", ":error");
            }

        });

    }
}
