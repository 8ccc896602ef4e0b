/*
 * Runs the vehicle-buying screen: a timed image slider with dot indicators, a vehicle-type
 * spinner, brand and advanced-filter shortcuts, and a list of vehicles fetched from the server
 * through Retrofit. onCreateView first fills the spinner from JSON cached in BannerPreferenceUtil,
 * and also fills the list from that cache when a stored flag is set, so content appears before the
 * network answers. getVehicleType and getCarList then fetch fresh data and write it back to that
 * cache. getCarList runs again from onResume and from swipe-to-refresh, and a successful reply is
 * shown only if the login token it carries matches the stored one; otherwise stored preferences
 * are cleared and LoginActivity opens. Like and unlike taps from the list adapter come back
 * through the AddDetail methods and are sent by likeUnlike.
 */
package com.meltarel.app.Fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.meltarel.app.Activity.Buy_Module.AdvanceFilterActivity;
import com.meltarel.app.Activity.Buy_Module.BrandActivity;
import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Adapter.BuyListAdapter;
import com.meltarel.app.Adapter.BuyViewPagerAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.BuyVehicleDatum;
import com.meltarel.app.Response.MainVehicleTypeDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.Services.WebServiceURL;
import com.meltarel.app.utility.BannerPreferenceUtil;
import com.meltarel.app.utility.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives like and unlike taps from BuyListAdapter through AddDetail, and the loader car's
 * animation events through AnimationListener.
 */
public class BuyFragment extends Fragment implements BuyListAdapter.AddDetail , Animation.AnimationListener {

    SpinKitView progressbar, progressBar1;
    BuyListAdapter buyListAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Filled with five fixed entries in onCreateView; the rows the RecyclerView shows come from
     * CarBuyList instead.
     */
    ArrayList<String> CarList;
    /**
     * Vehicles bound to the RecyclerView; replaced as a whole from the cache, from each successful
     * server reply, or with an empty list when the server reports no success.
     */
    ArrayList<BuyVehicleDatum> CarBuyList;
    /**
     * Read from PreferenceUtil in onCreateView and sent as user_id in every list and like request;
     * when it is empty and the cache flag is unset, onCreateView does not fetch the list.
     */
    String UserId = "";
    /**
     * Spinner labels: index 0 is the "Select Vehicle Type" placeholder on every rebuild, and index
     * n holds the name of vehicle type n - 1, which is why the selection listeners subtract one.
     */
    ArrayList<String> Car_Type = new ArrayList<>();
    Spinner Vehicle_type;
    /**
     * Empty until a real type is picked; passed unchanged as the "VehicleType" extra to both
     * BrandActivity and AdvanceFilterActivity.
     */
    String Selected_VehicleType = "";
    LinearLayout Brand_layout, Advance_filter;
    FrameLayout Viewpager_frame;
    ViewPager viewPager;

    /**
     * JSON of the vehicle types stored by the last successful getVehicleType, used to fill the
     * spinner before the network replies.
     */
    String Vehicle_Data = "";
    /**
     * VehicleType comes from the server reply, Pre_VehicleType from the cached JSON; each spinner
     * listener reads the list its own adapter was built from.
     */
    ArrayList<MainVehicleTypeDatum> VehicleType, Pre_VehicleType;

    //slider variable
    private ImageView[] dots;
    ArrayList<Integer> Sliderimage = new ArrayList<>();
    BuyViewPagerAdapter buyViewPagerAdapter;
    /**
     * Static, so the slider position is shared by all instances of this fragment and kept when the
     * view is made again; it holds the next page to show, not the one on screen.
     */
    private static int currentPage = 0;
    /**
     * Set from the slider image count; the Update runnable wraps currentPage back to 0 when it
     * reaches this value.
     */
    private static int NUM_PAGES = 0;
    private Timer swipeTimer;
    /**
     * Local copy of the stored flag from BannerPreferenceUtil that decides whether onCreateView
     * shows the cached list or stores the flag and fetches.
     */
    boolean isFirstTime = false;
    String Car_list = "";
    //swipe to refresh
    SwipeRefreshLayout swipeLayout;
    CardView loader;

    //animation loader.....
    ImageView loader_car;
    Animation animTogether;
    LinearLayout linearLayout_loader, slider_dots;

    ApiService apiService = ApiService.getInstance();

    FrameLayout frameLayout, frameLayout1;

    String Token = "", Login_token = "";
    String User_id = "";

    /**
     * Three slider drawables copied into Sliderimage, so NUM_PAGES becomes 3 and three dots are
     * built.
     */
    int[] imageRes = new int[]{R.drawable.buy_slider1, R.drawable.buy_slider2, R.drawable.buy_slider3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_buy, container, false);
        Car_Type.add(0, "Select Vehicle Type");
        // The stored flag becomes true once an earlier creation with a non-empty user id has set
        // it.
        isFirstTime = BannerPreferenceUtil.getBuyCarListResponse(getContext());
        User_id = PreferenceUtil.getUserId(getContext());

        swipeLayout = v.findViewById(R.id.swipeLayout);
        try {
            swipeLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_red_light,
                    android.R.color.holo_blue_bright);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CarList = new ArrayList<>();
        CarList.add("BMW");
        CarList.add("BMW");
        CarList.add("BMW");
        CarList.add("BMW");
        CarList.add("BMW");

        UserId = PreferenceUtil.getUserId(getContext());
        Log.e("UserId", ":" + UserId);

        Sliderimage.clear(); // a view made again starts its slider over
        for (int i = 0; i < imageRes.length; i++) {
            Sliderimage.add(imageRes[i]);
        }

        Vehicle_type = v.findViewById(R.id.spinner_type);
        Vehicle_Data = BannerPreferenceUtil.getVehicleType(getContext());
        try {
            // The spinner is filled from the cache only when cached JSON exists; otherwise it
            // keeps just the placeholder until getVehicleType succeeds.
            if (!Vehicle_Data.isEmpty()) {
                Gson gson = new Gson();
                Type collectionType = new TypeToken<List<MainVehicleTypeDatum>>() {
                }.getType();
                Pre_VehicleType = gson.fromJson(Vehicle_Data, collectionType);
                Log.e("PrefenceData", ":" + Pre_VehicleType.size());
                // Clearing drops the placeholder added above, so it is added back first to keep it
                // at index 0.
                Car_Type.clear();
                Car_Type.add("Select Vehicle Type");
                for (int i = 0; i < Pre_VehicleType.size(); i++) {
                    String typeName = Pre_VehicleType.get(i).getMainVehicleTypeName();
                    Car_Type.add(typeName);
                }
                ArrayAdapter<String> type = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Car_Type);
                type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Vehicle_type.setAdapter(type);

                Vehicle_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position 0 is the placeholder, so choosing it leaves
                        // Selected_VehicleType at its last value; position 2, for example, maps to
                        // Pre_VehicleType element 1.
                        if (i > 0) {
                            Selected_VehicleType = Pre_VehicleType.get(i - 1).getMainVehicleTypeName();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Brand_layout = v.findViewById(R.id.BrandList);
        Brand_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), BrandActivity.class);
                i.putExtra("VehicleType", Selected_VehicleType);
                startActivity(i);
            }
        });

        frameLayout1 = v.findViewById(R.id.Frame_progress1);
        progressBar1 = v.findViewById(R.id.spin_kit1);

        frameLayout = v.findViewById(R.id.Frame_progress);
        progressbar = v.findViewById(R.id.spin_kit);

        recyclerView = v.findViewById(R.id.Recycler_buyList);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        Advance_filter = v.findViewById(R.id.Linear_Advance);

        viewPager = v.findViewById(R.id.viewPager);
        Viewpager_frame = v.findViewById(R.id.banner_layout);
        slider_dots = v.findViewById(R.id.SliderDots);

        // loader car data......
        loader_car = v.findViewById(R.id.image_view);
        linearLayout_loader = v.findViewById(R.id.cars_loading);

        // The car_moving animation plays on the loader car while linearLayout_loader is visible;
        // onAnimationEnd cancels it when it finishes.
        animTogether = AnimationUtils.loadAnimation(getContext(), R.anim.car_moving);
        animTogether.setAnimationListener(this);
        loader_car.startAnimation(animTogether);

        Log.e("SliderImage", ":" + Sliderimage.size());
        NUM_PAGES = Sliderimage.size();
        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // With three images, ticks show pages 0, 1 and 2 and leave currentPage at 3, so
                // the next tick resets it to 0 before showing page 0 again.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                // Post-increment shows currentPage and then advances it; the true argument makes
                // the ViewPager animate the scroll.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        swipeTimer = new Timer();
        // TimerTask runs on a background thread, so the page change is posted to the Handler. The
        // Handler was created in onCreateView on the main thread, and ViewPager must be touched
        // there. First change after 3000 ms, then every 3000 ms, until the view is destroyed.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);

        buyViewPagerAdapter = new BuyViewPagerAdapter(getContext(), Sliderimage);
        viewPager.setAdapter(buyViewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // dots is built by displayProductImage with one view per slider image, so the
                    // reported position indexes it directly; the null check covers a page change
                    // before the dots exist.
                    if (dots != null) {
                        // Every dot is reset to white before the selected one turns yellow, so
                        // exactly one dot is highlighted.
                        for (int i = 0; i < Sliderimage.size(); i++) {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_circle));
                        }
                        dots[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.yellow_circle));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Builds the dots after the page listener is registered; the first dot starts yellow to
        // match page 0.
        displayProductImage(Sliderimage);
        if (Networkstate.isNetworkAvailable(getContext())) {
            try {
                // With the flag set, the cached list is shown right away instead of being fetched
                // here; onResume, which follows onCreateView, still requests a fresh list. Only
                // the field is reset below, and the stored flag stays true, so later creations
                // also start from the cache.
                if (isFirstTime) {
                    Log.e("BuyCar", ":" + isFirstTime);
                    isFirstTime = false;
                    Car_list = BannerPreferenceUtil.getBuyCarList(getContext());
                    if (Car_list != null) {
                        Gson gson = new Gson();
                        Type collectionType = new TypeToken<List<BuyVehicleDatum>>() {
                        }.getType();
                        CarBuyList = gson.fromJson(Car_list, collectionType);
                        // An empty cached list keeps the loading car visible until a reply with
                        // data hides it.
                        if (CarBuyList.size() > 0) {
                            buyListAdapter = new BuyListAdapter(getActivity(), CarBuyList, BuyFragment.this);
                            recyclerView.setAdapter(buyListAdapter);
                            linearLayout_loader.setVisibility(View.GONE);
                        } else {
                            linearLayout_loader.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No cached JSON exists, so the list is fetched now instead.
                        getCarList(new String[]{UserId, "multiple", "NO"});
                    }
                } else {
                    // With the flag unset, it is stored as true so later creations use the cache,
                    // and the list is fetched; with an empty user id nothing is stored or fetched
                    // here.
                    if (!UserId.isEmpty()) {
                        Log.e("IsTrue", ":" + isFirstTime);
                        isFirstTime = true;
                        BannerPreferenceUtil.setBuyCarListResponse(getContext(), isFirstTime);
                        getCarList(new String[]{UserId, "multiple", "NO"});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }
        // The vehicle types are fetched on every creation while online, independently of the list
        // cache.
        if (Networkstate.isNetworkAvailable(getContext())) {
            getVehicleType();
        } else {
            Toast.makeText(getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }


        Advance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AdvanceFilterActivity.class);
                intent.putExtra("VehicleType", Selected_VehicleType);
                startActivity(intent);
            }
        });

        // A pull re-requests the list; both getCarList callbacks stop the refresh spinner,
        // whatever the outcome.
        swipeLayout.setOnRefreshListener(() -> refreshData());

        swipeLayout.setRefreshing(false);

        return v;
    }


    /**
     * Sends the same request as onResume and the first fetch: user id, data_type "multiple" and
     * is_filter "NO".
     */
    private void refreshData() {
        getCarList(new String[]{UserId, "multiple", "NO"});
    }

    /**
     * data must hold the user id, data type and filter flag in that order; the country code is
     * added from preferences. The progress overlay stays visible until onResponse or onFailure
     * hides it.
     */
    private void getCarList(String[] data) {
        // One Circle drawable is set on both spin kits.
        Circle circle = new Circle();
        progressBar1.setIndeterminateDrawable(circle);
        frameLayout1.setVisibility(View.VISIBLE);
        progressbar.setIndeterminateDrawable(circle);

        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> parameters = new HashMap<>();

        // Both headers are built fresh for each call from KeyGenerationClass.
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        parameters.put("user_id", data[0]);
        parameters.put("data_type", data[1]);
        parameters.put("is_filter", data[2]);
        parameters.put("country_code", PreferenceUtil.getCountryCode(getContext()));

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        Call<ResponseClass> buyVehicle = apiService.createFactoryApi().getDisplayBuyVehicle(headers, parameters);
        buyVehicle.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                frameLayout1.setVisibility(View.GONE);
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
                ResponseClass responseClass = response.body();
                // A null body, as Retrofit returns for an unsuccessful HTTP status, hides the
                // overlay but leaves the list and loader as they were.
                if (responseClass != null) {
                    if (responseClass.getSuccess() == 1) {
                        Gson gson = new Gson();
                        linearLayout_loader.setVisibility(View.GONE);
                        CarBuyList = response.body().getResult().getBuyVehicleData();
                        // Caches the fresh list as JSON so the next onCreateView with the flag set
                        // can show it at once.
                        String Car_list = gson.toJson(CarBuyList);
                        BannerPreferenceUtil.setBuyCarList(getContext(), Car_list);

                        String LoginToken_Server = response.body().getResult().getUserLoginTokenData().getLoginToken();
                        String LoginToken_Session = PreferenceUtil.getAccessTokenFromServer(getContext());

                        // The reply carries the server's login token; a match with the stored one
                        // keeps the session and binds the new list.
                        if (LoginToken_Session.equals(LoginToken_Server)) {
                            buyListAdapter = new BuyListAdapter(getActivity(), CarBuyList, BuyFragment.this);
                            recyclerView.setAdapter(buyListAdapter);
                        } else {
                            // On a mismatch all PreferenceUtil data is cleared before
                            // LoginActivity opens, and the fetched list is not bound.
                            PreferenceUtil.clearPreferenceObject(getContext());

                            // The view's context is the activity's, also once the tab was left.
                            Intent intent = new Intent(frameLayout1.getContext(), LoginActivity.class);
                            frameLayout1.getContext().startActivity(intent);
                        }
                    } else {
                        linearLayout_loader.setVisibility(View.GONE);
                        // A non-success reply binds an empty list so earlier rows disappear, and
                        // the loading car is hidden.
                        CarBuyList = new ArrayList<>();
                        buyListAdapter = new BuyListAdapter(getActivity(), CarBuyList, BuyFragment.this);
                        recyclerView.setAdapter(buyListAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                frameLayout1.setVisibility(View.GONE);
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
                // The toast uses the view's context, as the login intent above does.
                Toast.makeText(frameLayout1.getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Fetches vehicle types for the stored country code and rebuilds the spinner; the reply also
     * replaces the cached JSON that onCreateView reads.
     */
    private void getVehicleType() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        Call<ResponseClass> mainVehicleType = apiService.createFactoryApi().getMainVehicleType(headers, PreferenceUtil.getCountryCode(getContext()));
        mainVehicleType.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        VehicleType = response.body().getResult().getMainVehicleTypeData();
                        Gson gson = new Gson();
                        String List_Vehicle_Type = gson.toJson(VehicleType);
                        BannerPreferenceUtil.setVehicleType(getContext(), List_Vehicle_Type);
                        Car_Type.clear();
                        Car_Type.add("Select Vehicle Type");
                        for (int i = 0; i < VehicleType.size(); i++) {
                            String typeName = VehicleType.get(i).getMainVehicleTypeName();
                            Car_Type.add(typeName);
                        }
                        // Takes its context from the spinner view and rebuilds the labels the same
                        // way the cached path does.
                        ArrayAdapter<String> type = new ArrayAdapter<String>(Vehicle_type.getContext(), android.R.layout.simple_spinner_item, Car_Type);
                        type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Vehicle_type.setAdapter(type);

                        // The new listener reads VehicleType, the list this adapter was built
                        // from, and replaces the one that read Pre_VehicleType.
                        Vehicle_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (i > 0) {
                                    Selected_VehicleType = VehicleType.get(i - 1).getMainVehicleTypeName();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }
            }

            // On failure the spinner keeps whatever the cache filled in.
            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }

    /**
     * Called by BuyListAdapter with the vehicle id under "LikeId"; this method sends like_type
     * "UNLIKE", while DetailsUnlike sends "LIKE". A missing id sends nothing.
     */
    @Override
    public void DetailsLike(HashMap<String, String> likeIds) {
        String VehicleId = likeIds.get("LikeId");
        if (VehicleId != null) {
            likeUnlike(new String[]{UserId, VehicleId, "UNLIKE", PreferenceUtil.getCountryCode(getContext())});
        }
    }

    /**
     * data holds the user id, vehicle id, like type and country code in that order. Only a success
     * reply gives feedback, as a toast of the server message; failures and other replies are
     * silent, and the list is not reloaded here.
     */
    private void likeUnlike(String[] data) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("user_id", data[0]);
        parameters.put("vehicle_details_id", data[1]);
        parameters.put("like_type", data[2]);
        parameters.put("country_code", data[3]);
        Call<ResponseClass> likeVehicle = apiService.createFactoryApi().likeVehicle(headers, parameters);

        likeVehicle.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });


    }

    /**
     * Counterpart of DetailsLike that sends like_type "LIKE" for the id under "LikeId".
     */
    @Override
    public void DetailsUnlike(HashMap<String, String> likeIds) {
        String VehicleId = likeIds.get("LikeId");
        if (VehicleId != null) {
            likeUnlike(new String[]{UserId, VehicleId, "LIKE", PreferenceUtil.getCountryCode(getContext())});
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * AsyncTask form of the list request through WebServiceURL; it sends no country code, and on
     * success it handles the reply as getCarList does, token check included.
     */
    public class GetCarList extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... args) {
            WebServiceURL webServiceURL = new WebServiceURL();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("user_id", args[0]));
            params.add(new BasicNameValuePair("data_type", args[1]));
            params.add(new BasicNameValuePair("is_filter", args[2]));

            return webServiceURL.BuyCarList(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Circle circle = new Circle();
            // Only sets the drawable; unlike getCarList, it shows no overlay.
            progressbar.setIndeterminateDrawable(circle);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                Gson gson = new Gson();
                // A null jsonObject or a parse failure throws here and is caught below, so nothing
                // changes on screen.
                ResponseClass responseClass = gson.fromJson(jsonObject.toString(), ResponseClass.class);
                if (responseClass.getSuccess() == 1) {
                    linearLayout_loader.setVisibility(View.GONE);
                    CarBuyList = responseClass.getResult().getBuyVehicleData();
                    String Car_list = gson.toJson(CarBuyList);
                    BannerPreferenceUtil.setBuyCarList(getContext(), Car_list);

                    String LoginToken_Server = responseClass.getResult().getUserLoginTokenData().getLoginToken();
                    String LoginToken_Session = PreferenceUtil.getAccessTokenFromServer(getContext());

                    if (LoginToken_Session.equals(LoginToken_Server)) {
                        buyListAdapter = new BuyListAdapter(getActivity(), CarBuyList, BuyFragment.this);
                        recyclerView.setAdapter(buyListAdapter);

                    } else {
                        PreferenceUtil.clearPreferenceObject(getContext());

                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AsyncTask form of the vehicle-type request through WebServiceURL, with an empty parameter
     * list; on success it rebuilds the cache and the spinner as getVehicleType does.
     */
    public class GetVehicleType extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... strings) {
            WebServiceURL webServiceURL = new WebServiceURL();
            List<NameValuePair> params = new ArrayList<>();

            return webServiceURL.VehicleTypeSell(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                Gson gson = new Gson();
                ResponseClass responseClass = gson.fromJson(jsonObject.toString(), ResponseClass.class);
                if (responseClass.getSuccess() == 1) {
                    VehicleType = responseClass.getResult().getMainVehicleTypeData();
                    String List_Vehicle_Type = gson.toJson(VehicleType);
                    BannerPreferenceUtil.setVehicleType(getContext(), List_Vehicle_Type);
                    Car_Type.clear();
                    Car_Type.add("Select Vehicle Type");
                    for (int i = 0; i < VehicleType.size(); i++) {
                        String typeName = VehicleType.get(i).getMainVehicleTypeName();
                        Car_Type.add(typeName);
                    }
                    ArrayAdapter<String> type = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Car_Type);
                    type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Vehicle_type.setAdapter(type);

                    Vehicle_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            if (i > 0) {
                                Selected_VehicleType = VehicleType.get(i - 1).getMainVehicleTypeName();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Rebuilds the dot row with one ImageView per entry in data, all white except the first. With
     * an empty list, dots[0] throws and is caught, leaving the row empty.
     */
    public void displayProductImage(ArrayList<Integer> data) {
        try {
            // Removing the old children keeps the row from growing when this runs again.
            if (slider_dots.getChildCount() > 0) {
                slider_dots.removeAllViews();
            }
            dots = new ImageView[data.size()];
            for (int i = 0; i < data.size(); i++) {
                dots[i] = new ImageView(getContext());
                dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_circle));
                // Size and margins are raw pixels, so the dots look smaller on denser screens.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                params.setMargins(8, 0, 8, 0);
                slider_dots.addView(dots[i], params);
            }
            dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.yellow_circle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after onCreateView and each time the fragment returns to the foreground, for example
     * after BrandActivity or AdvanceFilterActivity closes, so the list is fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCarList(new String[]{UserId, "multiple", "NO"});
    }

    /**
     * AsyncTask form of the like request through WebServiceURL, sending the user id, vehicle id
     * and like type but no country code; a success reply shows the server message.
     */
    public class LikeUnlike extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... args) {
            WebServiceURL webServiceURL = new WebServiceURL();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("user_id", args[0]));
            params.add(new BasicNameValuePair("vehicle_details_id", args[1]));
            params.add(new BasicNameValuePair("like_type", args[2]));

            return webServiceURL.LikeUnlike(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                Gson gson = new Gson();
                ResponseClass responseClass = gson.fromJson(jsonObject.toString(), ResponseClass.class);
                if (responseClass.getSuccess() == 1) {
                    Toast.makeText(getContext(), responseClass.getMessage(), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks, but an Update already posted to the handler can still
        // run once.
        swipeTimer.cancel();
        super.onDestroyView();
    }
}
