/*
 * Loads one vehicle listing from the server and fills a detail screen with it: an image slider
 * that auto-advances with dot indicators, an embedded video, a like toggle, a seller contact sheet
 * and a chat entry. onCreate binds the views and, when a network is available, starts two things
 * at the same time: an IP lookup that records a view of the vehicle, and the detail request. The
 * detail callback stores seller, chat and like state in fields that the click handlers read later.
 * Picking a similar listing calls getCarDetail again, which refills the same screen in place.
 * Every ApiService request sends the same two KeyGenerationClass headers plus the stored country
 * code.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.meltarel.app.Adapter.DocumentAdapter;
import com.meltarel.app.Adapter.SimilarBuyCarAdapter;
import com.meltarel.app.Adapter.ViewPagerAdapter_slider;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.Document;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.SimilarVehicleDatum;
import com.meltarel.app.Response.VehicleImage;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyDetailsActivity extends AppCompatActivity implements SimilarBuyCarAdapter.Similerdetails {

    TextView Car_color;
    String Carcolor;
    FrameLayout frameLayout;
    SpinKitView Progressbar;
    ImageView Back;
    /**
     * UserId comes from preferences. Vehicle_id starts as the intent extra and is then replaced by
     * the id the server returns. The three contact fields feed the contact sheet. Creation_buy
     * holds the listing creator's id, which is compared with UserId.
     */
    String UserId="",Vehicle_id="", UserName ="", UserEmail ="", UserPhone ="",Creation_buy="";
    RecyclerView recyclerView,recyclerView_doc;
    LinearLayoutManager linearLayoutManager,linearLayoutManager_doc;
    LinearLayout linearLayout_Main,linearLayout_dots;
    ArrayList<SimilarVehicleDatum> SimilarList;
    /**
     * UserChatId stays empty until a detail response or chatRoomId supplies a chat uuid.
     * Screen_type is the screen name sent with the offline status on back.
     */
    String Similar_detailId ="", Video_Url="", Car_price="",UserChatId="",Screen_type="status";
    ArrayList<Document> Car_document;
    String description,NewchatRoomId;
    TextView CarName, CarModel, CarPrice, KiloMeter, Fuel_type, Year, Location, Total_views, Total_like, Description, Contact_seller, Date,title_documents,title_similar,Title_description,tv_currency ,chat_seller;
    ImageView Like, Unlike;
    FrameLayout frameLayout_viewpager;
    /**
     * Mirrors which heart icon is visible. The server's vehicleLikes value sets it, and likeToggle
     * or a failed like request flips it.
     */
    boolean isLiked = false;
    ViewPager viewPager;
    /**
     * Holds one indicator per slider image. displayCarImage rebuilds it, and onPageSelected
     * indexes it by page position.
     */
    private ImageView[] dots;
    ArrayList<VehicleImage> Car_Image;
    ViewPagerAdapter_slider viewPagerAdapter;
    YouTubePlayerView youTubePlayerView;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Because these are static, they are shared by every instance of this activity and outlive a
     * single screen. NUM_PAGES is the image count of the last loaded listing, and currentPage is
     * the next page the timer will show.
     */
    private static int NUM_PAGES = 0;
    private static int currentPage = 0;
    /**
     * The background timer that drives the slider. It is replaced on each load and cancelled in
     * onDestroy.
     */
    private Timer swipeTimer;
    ApiService apiService = ApiService.getInstance();
    SimilarBuyCarAdapter similarBuyCarAdapter;
    DocumentAdapter documentAdapter;
    String ChatUser_Name="";

    /**
     * Empty when onCreate first sets tv_currency, so the currency label stays blank until
     * getCarDetail picks a value.
     */
    String currency="";

    String online_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_details);

        // Sent as user_id in every request. The detail callback also compares it with the
        // listing's creator.
        UserId = PreferenceUtil.getUserId(this);

        // This id is used for the first load. Later loads use the id from the detail response or
        // from a similar listing.
        Vehicle_id = getIntent().getStringExtra("VehicleId");

        tv_currency =findViewById(R.id.tv_currency);
        tv_currency.setText(currency);

        CarName = findViewById(R.id.Car_Name);
        CarModel = findViewById(R.id.Car_Model);
        KiloMeter = findViewById(R.id.Total_KM);
        Fuel_type = findViewById(R.id.Fuel_type);
        Year = findViewById(R.id.year);
        Location = findViewById(R.id.Location);
        CarPrice = findViewById(R.id.Car_price);
        Description = findViewById(R.id.Description);
        Total_views = findViewById(R.id.Total_views);
        Like = findViewById(R.id.Text_like);
        Unlike = findViewById(R.id.Text_unlike);
        Back = findViewById(R.id.Imageback);
        Progressbar = findViewById(R.id.spin_kit);
        frameLayout = findViewById(R.id.Frame_progress);
        Date = findViewById(R.id.Date);
        frameLayout_viewpager = findViewById(R.id.banner_layout);
        viewPager = findViewById(R.id.viewPager);
        Total_like = findViewById(R.id.Total_Like);
        Contact_seller = findViewById(R.id.Contact_seller);
        chat_seller = findViewById(R.id.Text_chat);
        linearLayout_Main = findViewById(R.id.Linear_Main_detail);
        linearLayout_dots = findViewById(R.id.SliderDots);
        Title_description = findViewById(R.id.Title_description);
        title_documents = findViewById(R.id.Document_title);
        title_similar = findViewById(R.id.Similar_title);
        Car_color = findViewById(R.id.Car_color);

        recyclerView_doc = findViewById(R.id.Recycler_doc);
        recyclerView_doc.setHasFixedSize(false);
        // Shows documents in a grid two columns wide.
        GridLayoutManager doc_manager = new GridLayoutManager(this,2);
        recyclerView_doc.setLayoutManager(doc_manager);


        // Builds a new bottom sheet on every tap, filled from the fields set by the last detail
        // response. Before any response arrives, those fields are still empty strings.
        findViewById(R.id.contact_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog = new BottomSheetDialog(BuyDetailsActivity.this);
                bottomSheetDialog.setContentView(R.layout.contact_seller_2);
                bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView User_Name = bottomSheetDialog.findViewById(R.id.User_name);
                TextView User_Email = bottomSheetDialog.findViewById(R.id.User_Email);
                TextView User_Phone = bottomSheetDialog.findViewById(R.id.User_Phone);
                // Mask the seller's contact details, leaving only the tail visible
                String hide = UserPhone.replace(UserPhone.substring(0, UserPhone.length() - 3), "********");
                // Stays null when UserEmail is null or too short to mask. In either case the email
                // view keeps its layout text.
                String hide_email = null;
                try {
                    if (UserEmail != null) {
                        hide_email = UserEmail.replace(UserEmail.substring(0, UserEmail.length() - 7), "*******");
                        User_Email.setText(hide_email);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                User_Name.setText(UserName);
                // Shows the masked number, so "0241234567" displays as "********567". The dial
                // action below still uses the full number.
                User_Phone.setText(hide);
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
                User_Phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + UserPhone));
                        startActivity(intent);
                    }
                });
                bottomSheetDialog.show();
                // The close listener is attached after show. It dismisses the sheet held in the
                // field, which is the one just created.
                bottomSheetDialog.findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });
            }
        });

        youTubePlayerView = findViewById(R.id.youtube_player_view);

        // After starting the back navigation, this reports the user as offline ("NO") for the
        // "status" screen type through updateStatus.
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

                online_status = "NO";
                updateStatus(new String[]{UserId,online_status,Screen_type,PreferenceUtil.getCountryCode(BuyDetailsActivity.this)});


            }
        });

        // The whole heart area toggles the like, whichever icon is currently visible.
        findViewById(R.id.heartLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeToggle();
            }
        });

        recyclerView = findViewById(R.id.Similar_car);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Similar listings scroll horizontally in one row.
        recyclerView.setLayoutManager(linearLayoutManager);
        // With no network, neither the view record nor the details are requested; only a toast is
        // shown.
        if (Networkstate.isNetworkAvailable(this)) {
            // Runs in parallel with the detail request. Its result reads Vehicle_id when it
            // finishes, which may already be the id from the detail response.
            new GetIpAddress().execute();
            getCarDetail(new String[]{UserId, "single", Vehicle_id});
        } else {
            Toast.makeText(this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * cardetail is {user id, data type, listing id}. onCreate uses it for the first listing and
     * addDetails for a chosen similar one. Each call fully redraws the screen from the response.
     */
    private void getCarDetail(String[] cardetail) {

        Circle circle = new Circle();
        Progressbar.setIndeterminateDrawable(circle);
        String countryCode = PreferenceUtil.getCountryCode(this);

        HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> body = new HashMap<>();
        body.put("user_id", cardetail[0]);
        body.put("data_type", cardetail[1]);
        body.put("vehicle_details_id", cardetail[2]);
        body.put("country_code", countryCode);

        // Codes are compared ignoring case, so "gh" selects the Ghana string. Any code other than
        // GH, NG or US falls back to the Nigeria string.
        if (countryCode.equalsIgnoreCase("GH")) {
            currency = getResources().getString(R.string.ghana_currency);
        } else if (countryCode.equalsIgnoreCase("NG")) {
            currency = getResources().getString(R.string.nigeria_currency);
        } else if (countryCode.equalsIgnoreCase("US")) {
            currency = getResources().getString(R.string.us_currency);
        } else {
            currency = getResources().getString(R.string.nigeria_currency);
        }

        tv_currency.setText(currency);

        // Retrofit delivers these callbacks on the main thread, so they can touch the views
        // directly.
        apiService.createFactoryApi().getDisplayBuyVehicle(header, body).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                // Runs for every response, so the progress frame is hidden even when success is
                // not 1, and that branch then hides the main layout again. onFailure hides it too.
                frameLayout.setVisibility(View.GONE);
                linearLayout_Main.setVisibility(View.VISIBLE);
                // A null body, which Retrofit gives for a non-2xx status, shows no message and
                // leaves the main layout visible with whatever it held.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // Later likes and view records use this returned id, so they follow
                        // whichever listing is on screen now. The id is also saved in preferences.
                        Vehicle_id=response.body().getResult().getBuyvehicledetail().getVehicleDetailsId();

                        PreferenceUtil.setVehicleDetailId(BuyDetailsActivity.this,Vehicle_id);

                        Creation_buy = response.body().getResult().getBuyvehicledetail().getCreatedBy();

                        // The owner of the listing cannot contact or chat with themselves
                        if (Creation_buy.equals(UserId)){
                            // Nothing here makes these two sections visible again, so they stay
                            // hidden for any listing loaded later in this activity.
                            findViewById(R.id.contact_ll).setVisibility(View.GONE);
                            findViewById(R.id.chat_ll).setVisibility(View.GONE);
                        }

                        SimilarList = response.body().getResult().getBuyvehicledetail().getSimilarVehicleData();
                        // With no similar listings the section title and the rows of the
                        // listing shown before are hidden.
                        if (SimilarList.size() > 0) {
                            title_similar.setVisibility(View.VISIBLE);
                            similarBuyCarAdapter = new SimilarBuyCarAdapter(BuyDetailsActivity.this, SimilarList, BuyDetailsActivity.this);
                            recyclerView.setAdapter(similarBuyCarAdapter);
                        } else {
                            recyclerView.setAdapter(null);
                            title_similar.setVisibility(View.GONE);
                        }


                       // An empty value here means the chat button will ask chatRoomId to create a
                       // room instead of opening one.
                       UserChatId = response.body().getResult().getBuyvehicledetail().getChatUuid();
                       ChatUser_Name = response.body().getResult().getBuyvehicledetail().getUserName();

                        Car_document = response.body().getResult().getBuyvehicledetail().getDocuments();
                        // With no documents the section title and the rows of the listing
                        // shown before are hidden.
                        if (Car_document.size() > 0){
                            title_documents.setVisibility(View.VISIBLE);
                            documentAdapter = new DocumentAdapter(BuyDetailsActivity.this,Car_document);
                            recyclerView_doc.setAdapter(documentAdapter);
                        } else {
                            recyclerView_doc.setAdapter(null);
                            title_documents.setVisibility(View.GONE);
                        }


                        // The images feed both the slider adapter and the dot indicators. The
                        // video link is parsed in the player callback below.
                        Car_Image = response.body().getResult().getBuyvehicledetail().getVehicleImages();
                        Video_Url = response.body().getResult().getBuyvehicledetail().getVideoUrl();
                        Log.e("VideoUrl",":"+Video_Url);

                        String TotalViews = response.body().getResult().getBuyvehicledetail().getTotalViews();
                        Total_views.setText(TotalViews);

                        String Location_main = response.body().getResult().getBuyvehicledetail().getLocation();
                        String City_name = response.body().getResult().getBuyvehicledetail().getCityName();
                        String State_name = response.body().getResult().getBuyvehicledetail().getStateName();
                        // An empty location falls back to "City, State", e.g. "Accra, Greater
                        // Accra".
                        if (!Location_main.isEmpty()) {
                            Location.setText(Location_main);
                        } else {
                            Location.setText(City_name + ", " + State_name);
                        }

                        description = response.body().getResult().getBuyvehicledetail().getVehicleDescription();
                        // An empty description hides both the text and its title. This method
                        // never shows them again.
                        if (!description.isEmpty()) {
                            Description.setText(description);
                        } else {
                            Description.setVisibility(View.GONE);
                            Title_description.setVisibility(View.GONE);
                        }

                        Carcolor = response.body().getResult().getBuyvehicledetail().getVehicleColor();
                        if (Carcolor.isEmpty()) {
                            Car_color.setVisibility(View.GONE);
                        } else {
                            Car_color.setVisibility(View.VISIBLE);
                            Car_color.setText(Carcolor);
                        }

                        String vehicletype_name = response.body().getResult().getBuyvehicledetail().getVehicleTypeName();
                        String vehiclemodel_name = response.body().getResult().getBuyvehicledetail().getVehicleModelName();

                        CarName.setText(vehicletype_name);
                        CarModel.setText(vehiclemodel_name);

                        String fueltype_name = response.body().getResult().getBuyvehicledetail().getFuelTypeName();
                        Fuel_type.setText(fueltype_name);

                        String kilometer_used = response.body().getResult().getBuyvehicledetail().getTotalKilometersUsed();
                        // Appends the unit, so "45000" shows as "45000 kms".
                        KiloMeter.setText(kilometer_used + " kms");

                        String model_year = response.body().getResult().getBuyvehicledetail().getModelYear();
                        Year.setText(model_year + " ");
                        // A model year of "No" (in any case) hides the year view. The text is
                        // still set first.
                        if (model_year.equalsIgnoreCase("No")) {
                            Year.setVisibility(View.GONE);
                        } else {
                            Year.setVisibility(View.VISIBLE);
                        }
                        Log.e("Model", ":" + model_year);

                        String creation_date = response.body().getResult().getBuyvehicledetail().getCreationDate();
                        Date.setText(creation_date);
                        Log.e("Creationdate", ":" + creation_date);


                        String Total_likes = response.body().getResult().getBuyvehicledetail().getTotalLikes();
                        Total_like.setText(Total_likes);

                        String vehicleLikes = response.body().getResult().getBuyvehicledetail().getVehicleLikes();


                        UserName = response.body().getResult().getBuyvehicledetail().getUserName();
                        UserEmail = response.body().getResult().getBuyvehicledetail().getUserEmail();
                        UserPhone = response.body().getResult().getBuyvehicledetail().getUserPhone();
                        Car_price = response.body().getResult().getBuyvehicledetail().getVehiclePrice();
                        CarPrice.setText(Car_price);

                        // "NO" in any case means the current user has not liked the listing. Any
                        // other value counts as liked.
                        if (vehicleLikes.equalsIgnoreCase("NO")) {
                            Unlike.setVisibility(View.VISIBLE);
                            Like.setVisibility(View.GONE);
                            isLiked = false;
                        } else {
                            Like.setVisibility(View.VISIBLE);
                            Unlike.setVisibility(View.GONE);
                            isLiked = true;
                        }

                        // Auto-advance the image slider every 3 seconds, wrapping to the first page
                        NUM_PAGES = Car_Image.size();
                        // Created here on the main thread, so the posted Runnable moves the
                        // ViewPager on the UI thread while the Timer thread only posts.
                        final Handler handler = new Handler();

                        final Runnable Update = new Runnable() {
                            public void run() {
                                // With 3 images, currentPage goes 0, 1, 2 and resets to 0 once it
                                // reaches 3. Because the first tick selects page 0, which is
                                // already showing, the first visible move comes at 6 seconds. A
                                // new listing continues from the static currentPage and wraps if
                                // it has fewer images.
                                if (currentPage >= NUM_PAGES) {
                                    currentPage = 0;
                                }
                                viewPager.setCurrentItem(currentPage++, true);
                            }
                        };

                        // A reload, as for a similar listing, replaces the timer of the one before.
                        if (swipeTimer != null) {
                            swipeTimer.cancel();
                        }
                        swipeTimer = new Timer();
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 3000, 3000);

                        viewPagerAdapter = new ViewPagerAdapter_slider(BuyDetailsActivity.this, Car_Image);
                        viewPager.setAdapter(viewPagerAdapter);
                        // Each load adds one more listener. Every listener reads the current
                        // Car_Image and dots fields, so they all repaint the same dots.
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Resets every dot to white, then marks the selected position
                                // yellow.
                                for (int i = 0; i < Car_Image.size(); i++) {
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(BuyDetailsActivity.this, R.drawable.white_circle));
                                }
                                dots[position].setImageDrawable(ContextCompat.getDrawable(BuyDetailsActivity.this, R.drawable.yellow_circle));
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Builds the dots for the new image list. The listener above indexes this
                        // array by page position.
                        displayCarImage(Car_Image);

                        // Replaces the earlier click listener on each load. UserChatId is read at
                        // tap time, so a room created by chatRoomId is reused on the next tap.
                        findViewById(R.id.chat_ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e("UserChatUI",":"+UserChatId);
                                if (!UserChatId.isEmpty()){
                                    Intent intent = new Intent(BuyDetailsActivity.this, ChatActivity.class);
                                    intent.putExtra("ChatId",UserChatId);
                                    intent.putExtra("Creation_buy",Creation_buy);
                                    intent.putExtra("ChatUserName",ChatUser_Name);
                                    intent.putExtra("type","BuyDetails");
                                    startActivity(intent);

                                }  else {
                                    // No chat room yet: ask the server to create one with the seller
                                    if (UserId != null && !UserId.isEmpty()){
                                        // Also stops a chat with oneself. For the owner, the
                                        // button is already hidden above.
                                        if (!Creation_buy.equals(UserId)) {
                                            String[] user_ids = {UserId, Creation_buy, PreferenceUtil.getCountryCode(BuyDetailsActivity.this)};
                                            chatRoomId(user_ids);
                                        }
                                        }
                                }
                            }
                        });
                        // Lets the player view follow the activity lifecycle. This runs on every
                        // load, including loads of similar listings.
                        getLifecycle().addObserver(youTubePlayerView);
                        // Called at once when the player is ready already, as for a similar listing.
                        youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                            @Override
                            public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                                try {
                                    if (!Video_Url.isEmpty()){
                                        youTubePlayerView.setVisibility(View.VISIBLE);
                                        // The id is the text between the first and second "=",
                                        // so "watch?v=abc123" gives "abc123"; a short link with
                                        // no "=", "youtu.be/abc123", ends with it.
                                        String videoId = Video_Url.contains("=") ? Video_Url.split("=")[1] : Video_Url.substring(Video_Url.lastIndexOf('/') + 1);
                                        Log.e("ViderId", ":" + videoId);
                                        // Loads from 0 seconds and pauses at once, so the video
                                        // sits ready without playing on its own.
                                        youTubePlayer.loadVideo(videoId, 0);
                                        youTubePlayer.pause();
                                    } else {
                                        youTubePlayerView.setVisibility(View.GONE);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A success value other than 1 hides the details and shows the server's
                        // message.
                        linearLayout_Main.setVisibility(View.GONE);
                        Toast.makeText(BuyDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseClass> call, @NonNull Throwable t) {
                // Hides only the progress frame. The main layout keeps the visibility it had
                // before the request.
                frameLayout.setVisibility(View.GONE);
                Toast.makeText(BuyDetailsActivity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The LIKE array carries a fourth element with the country code and UNLIKE does not.
     * likeUnlike reads only the first three and fetches the country code itself.
     */
    private void likeToggle() {
        // Flips the flag and icons before the request is sent. A response only updates the like
        // count, and a failed request flips them back.
        if (isLiked) {
            isLiked = false;
            Unlike.setVisibility(View.VISIBLE);
            Like.setVisibility(View.GONE);
            likeUnlike(new String[]{UserId, Vehicle_id, "UNLIKE"});
        } else {
            isLiked = true;
            Unlike.setVisibility(View.GONE);
            Like.setVisibility(View.VISIBLE);
            likeUnlike(new String[]{UserId, Vehicle_id, "LIKE",PreferenceUtil.getCountryCode(this)});
        }
    }

    /**
     * LikeUnlike is {user id, listing id, "LIKE" or "UNLIKE"}. The third element is sent as
     * like_type.
     */
    private void likeUnlike(String[] LikeUnlike) {

        HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> body = new HashMap<>();
        body.put("user_id", LikeUnlike[0]);
        body.put("vehicle_details_id", LikeUnlike[1]);
        body.put("like_type", LikeUnlike[2]);
        body.put("country_code", PreferenceUtil.getCountryCode(this));

        apiService.createFactoryApi().likeVehicle(header, body).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                if (response.body() != null) {
                    // On success, the count is set from the server's total. A null body or a
                    // failed success check leaves the early icon flip in place.
                    if (response.body().getSuccess() == 1) {
                        String info = response.body().getResult().getTotalLikes();
                        Total_like.setText(info);
                        Toast.makeText(BuyDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseClass> call, @NonNull Throwable t) {
                // Undoes the flip from likeToggle, so the icons again match the state before the
                // tap.
                isLiked = !isLiked;
                Like.setVisibility(isLiked ? View.VISIBLE : View.GONE);
                Unlike.setVisibility(isLiked ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * updatestatus is {user id, status, screen type, country}. The fourth element is not read,
     * because the country code comes from preferences again.
     */
    private void updateStatus(String[] updatestatus) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> body = new HashMap<>();
        body.put("user1Id", updatestatus[0]);
        body.put("online_status", updatestatus[1]);
        body.put("screen_type", updatestatus[2]);
        body.put("country_code", PreferenceUtil.getCountryCode(this));

        // The outcome is only logged, and failures are ignored, so navigation never waits on this
        // call.
        apiService.createFactoryApi().setRecentChat(header, body).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1){
                        Log.e("Message",":"+response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }

    @Override
    public void addDetails(HashMap<String, String> check_map) {
        Similar_detailId = check_map.get("DetailId");
        if (Similar_detailId != null) {
            frameLayout.setVisibility(View.VISIBLE);
            Log.e("SimilarId", ":" + Similar_detailId);
            getCarDetail(new String[]{UserId, "single", Similar_detailId});
        }
    }

    /**
     * Sends only the first two ids to get or create a chat uuid for the pair. On success it stores
     * the uuid in UserChatId, so later taps open the chat directly, and then opens ChatActivity.
     * Failures are silent.
     */
    private void chatRoomId(String[] user_id) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> body = new HashMap<>();
        body.put("user_id_1", user_id[0]);
        body.put("user_id_2", user_id[1]);
        body.put("country_code", PreferenceUtil.getCountryCode(this));

        apiService.createFactoryApi().getChatUuid(header, body).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1){
                        // The uuid sits in a nested object under the result, read here as
                        // getChatUuid().getChatUuid().
                        NewchatRoomId = response.body().getResult().getChatUuid().getChatUuid();
                        UserChatId = NewchatRoomId;
                        if (UserChatId != null && !UserChatId.isEmpty()){
                            Intent intent = new Intent(BuyDetailsActivity.this,ChatActivity.class);
                            intent.putExtra("ChatId",UserChatId);
                            intent.putExtra("Creation_buy",Creation_buy);
                            intent.putExtra("ChatUserName",ChatUser_Name);
                            intent.putExtra("type","BuyDetails");
                            startActivity(intent);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }

    /**
     * update is {user id, listing id, ip}, plus a country element that is not read. It records one
     * view of the listing, and the result is only logged.
     */
    private void updateViewVehicle(String[] update) {

        HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> body = new HashMap<>();
        body.put("user_id", update[0]);
        body.put("vehicle_details_id", update[1]);
        body.put("ip_address", update[2]);
        body.put("country_code", PreferenceUtil.getCountryCode(this));

        apiService.createFactoryApi().viewVehicle(header, body).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(@NonNull Call<ResponseClass> call, @NonNull Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        Log.e("ViewMessgae", ":" + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseClass> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Rebuilds one dot per image. The first dot is yellow and the rest are white. With an empty
     * list, dots[0] throws, the catch swallows it, and no dots are shown.
     */
    public void displayCarImage(ArrayList<VehicleImage> slider_data) {
        try {
            // Clears the dots of the previous listing so a reload does not add to them.
            if (linearLayout_dots.getChildCount() > 0) {
                linearLayout_dots.removeAllViews();
            }
            dots = new ImageView[slider_data.size()];
            for (int i = 0; i < slider_data.size(); i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_circle));

                // LayoutParams sizes are raw pixels, so each dot is 15 by 15 pixels with an
                // 8-pixel gap on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                params.setMargins(8, 0, 8, 0);
                linearLayout_dots.addView(dots[i], params);
            }

            dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.yellow_circle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Looks up the device's public IP to record a view of the vehicle
    private class GetIpAddress extends AsyncTask<String, String, JSONObject> {

        /**
         * Stays null if any step below throws, and onPostExecute then skips the view record.
         */
        JSONObject result = null;

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                Request request = new Request.Builder()
                        .url(ApiService.getIpLookupUrl())
                        .get()
                        .build();
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
                okhttp3.Response response = client.newCall(request).execute();
                result = new JSONObject(response.body().string());
                Log.e("ResultIp", ":" + result);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            Log.e("IpResponse", ":" + jsonObject);
            if (jsonObject == null) {
                return;
            }
            try {
                String ip = jsonObject.getString("ip");
                Log.e("Ip", ":" + ip);
                if (ip != null) {
                    // Reads Vehicle_id at this moment, which is either the intent id or the one
                    // the detail response stored.
                    updateViewVehicle(new String[]{UserId, Vehicle_id, ip,PreferenceUtil.getCountryCode(BuyDetailsActivity.this)});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }
}
