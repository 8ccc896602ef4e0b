/*
 * Runs the third step of a vehicle-selling flow. It collects a description, an optional video
 * link, the checked documents, the dealer type, the new-or-old type and the transmission, then
 * posts them and opens SellCar_fourActivity with the same detail id. onCreate gives the radio
 * buttons fixed ids so the group listeners can turn a checked id into the string the server
 * expects. It loads the document list into AddDocument_Adapter and, when a "type" extra is
 * present, fetches saved step-three data to prefill the form. The adapter reports checked
 * documents through DocumentDetails, which joins them into documentId. The Next click reads
 * documentId and the Selected_* fields, which listeners and callbacks write on the main thread;
 * three AsyncTask classes build similar requests through WebServiceURL with name-value pairs.
 */
package com.meltarel.app.Activity.Sell_Module;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.meltarel.app.Adapter.AddDocument_Adapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.Document;
import com.meltarel.app.Response.DocumentsDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.Services.WebServiceURL;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AddDocument_Adapter.AddDetails so the adapter created in documentList can push the
 * current document selection back through DocumentDetails.
 */
public class Sell_document_Activity extends AppCompatActivity implements AddDocument_Adapter.AddDetails {

    ImageView back;
    SpinKitView progressBar;
    FrameLayout frameLayout;
    RelativeLayout previous, Next;
    /**
     * These strings start as "" rather than null so the Next click can call isEmpty on them
     * directly. Vehicle_DetailID and TYPE are reassigned from intent extras and may become null.
     */
    String Description = "", VideoLink = "", documentId = "",Selected_VehicleType = "", TYPE = "",
            Selected_transmission = "", Selected_dealer = "", UserID = "", Vehicle_DetailID = "", DocumentId = "",
            Document_Name = "";
    EditText Edit_description, Edit_URL;
    /**
     * Filled only from a step-three detail response, and then used to prefill the inputs and radio
     * groups.
     */
    String Transmission_type, Vehicle_UsedType, Vehicle_description, Video_URL, Dealer_Type;
    RadioGroup Transmission_group, Vehicle_used, Dealer_type;
    RadioButton radio_manual, radio_CVT, radio_autoManual, radio_automatic;
    RadioButton radio_new, radio_old;
    RadioButton radio_dealer, Radio_individual;
    CheckBox Individual, dealer;
    boolean check_individual = false, Check_Dealer = false;
    RecyclerView recycler_document;
    /**
     * Starts as an empty list and is replaced by the list from the step-three detail response.
     */
    ArrayList<Document> document = new ArrayList<Document>();
    /**
     * Holds the last map the adapter passed to DocumentDetails. Each call replaces it as a whole.
     */
    HashMap<String, String> DocData = new HashMap<>();
    /**
     * The four transmission buttons get these ids in onCreate, replacing their layout ids. The
     * group listener compares checkedId with these fields, not with R.id values.
     */
    int Manual_id = 1, Automatic_id = 2, AutoManual_id = 3, CVT_id = 4;
    /**
     * New/Old and Dealer/Individual take 5 to 8, so no two buttons share an id and each keeps its
     * own checked state when the screen is recreated.
     */
    int New_id = 5, Old_id = 6, DealerId = 7, Individual_Id = 8;
    LinearLayoutManager linearLayoutManager;
    ArrayList<DocumentsDatum> DocumentList;
    AddDocument_Adapter addDocument_adapter;
    /**
     * Taken once when the activity object is built. Every request goes through its
     * createFactoryApi.
     */
    ApiService apiService = ApiService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_document_);
        UserID = PreferenceUtil.getUserId(this);
        // The detail id from the earlier step. It is sent with both step-three requests and passed
        // on as "DetailId" to step four.
        Vehicle_DetailID = getIntent().getStringExtra("DetailId");
        try {
            // A non-null TYPE turns on prefilling below and is also handed to the adapter.
            // getStringExtra returns null for a missing extra rather than throwing.
            TYPE = getIntent().getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        frameLayout = findViewById(R.id.Frame_progress);
        progressBar = findViewById(R.id.spin_kit);
        Transmission_group = findViewById(R.id.Group_transmission);
        Vehicle_used = findViewById(R.id.Radio_vehicle);
        Dealer_type = findViewById(R.id.Group_dealer);
        radio_manual = findViewById(R.id.Radio_manual);
        radio_CVT = findViewById(R.id.Radio_CVT);
        radio_autoManual = findViewById(R.id.Radio_automanual);
        radio_automatic = findViewById(R.id.Radio_automatic);
        // The ids must be set before any button is checked, because the listeners match on these
        // numbers. Prefilling happens later, inside an asynchronous callback, after all ids and
        // listeners are in place.
        radio_manual.setId(Manual_id);
        radio_automatic.setId(Automatic_id);
        radio_autoManual.setId(AutoManual_id);
        radio_CVT.setId(CVT_id);
        radio_new = findViewById(R.id.Radio_new);
        radio_old = findViewById(R.id.Radio_used);
        radio_old.setId(Old_id);
        radio_new.setId(New_id);
        radio_dealer = findViewById(R.id.Radio_dealer);
        Radio_individual = findViewById(R.id.Radio_individual);
        radio_dealer.setId(DealerId);
        Radio_individual.setId(Individual_Id);
        Edit_description = findViewById(R.id.Edit_description);
        Edit_URL = findViewById(R.id.Edit_URL);
        recycler_document = findViewById(R.id.Recycler_document);
        // The row count comes from the server, so the list is not given a fixed size.
        recycler_document.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_document.setLayoutManager(linearLayoutManager);
        back = findViewById(R.id.Image_back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        previous = findViewById(R.id.Linear_previous);
        Next = findViewById(R.id.Linear_next);
        if (TYPE != null) {
            // The array holds user id, step "3", detail id and country code. getStepthreeDetail
            // reads only the first three entries and reads the country code from preferences
            // again.
            getStepthreeDetail(new String[]{UserID, "3", Vehicle_DetailID, PreferenceUtil.getCountryCode(this)});
        }
        // The document list is only requested when a network is available. Without it no adapter
        // is attached, so documentId stays "" unless DocumentDetails is called, and Next stops at
        // the documents check.
        if (Networkstate.isNetworkAvailable(this)) {
            documentList();
        } else {
            Toast.makeText(this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }
        Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Edit_description != null) {
                    Description = Edit_description.getText().toString();
                    Log.e("Description", ":" + Description);
                }
                Description = Edit_description.getText().toString();
                // The video link is optional. It is never validated and is sent as "" when left
                // blank.
                if (Edit_URL != null) {
                    VideoLink = Edit_URL.getText().toString();
                }
                // Checks run in a fixed order: description, documents, dealer type, vehicle type,
                // transmission. Only the first failing one shows a message. The Selected_* fields
                // start as "" until a choice is made.
                if (!Description.isEmpty()) {
                    if (!documentId.isEmpty()) {
                        if (!Selected_dealer.isEmpty()) {
                            if (!Selected_VehicleType.isEmpty()) {
                                if (!Selected_transmission.isEmpty()) {
                                    // The order of the array must match the indexes
                                    // stepThreeSubmit reads: detail id, description, video,
                                    // documents, dealer, vehicle type, transmission, user, data
                                    // type, step. data_type is always "add" here, even when TYPE
                                    // caused a prefill.
                                    stepThreeSubmit(new String[]{Vehicle_DetailID, Description, VideoLink, documentId, Selected_dealer, Selected_VehicleType, Selected_transmission, UserID, "add", "3"});
                                    // The overlay is shown once the call is queued. Both Retrofit
                                    // callbacks hide it again on the main thread.
                                    frameLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(Sell_document_Activity.this, "Please Select Vehicle Transmission Type", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(Sell_document_Activity.this, "Please Select Vehicle Type", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(Sell_document_Activity.this, "Please Select Dealer Type", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Sell_document_Activity.this, "Please Select Documents Of Vehicle", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(Sell_document_Activity.this, "Please Enter Description", Toast.LENGTH_LONG).show();
                }
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Maps the checked id to the transmission string. For example, checking radio_CVT gives
        // checkedId 4 and sets "CVT". Any other id, such as -1 after a clearCheck, leaves the
        // previous value in place.
        Transmission_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == Manual_id) {
                    Selected_transmission = "Manual";
                } else if (checkedId == Automatic_id) {
                    Selected_transmission = "Automatic";
                } else if (checkedId == AutoManual_id) {
                    Selected_transmission = "Automanual";
                } else if (checkedId == CVT_id) {
                    Selected_transmission = "CVT";
                }
            }
        });
        // New_id (5) gives "New" and Old_id (6) gives "Old". An unmatched id keeps the earlier
        // choice.
        Vehicle_used.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == New_id) {
                    Selected_VehicleType = "New";
                } else if (checkedId == Old_id) {
                    Selected_VehicleType = "Old";
                }
            }
        });
        // Individual_Id (8) gives "Individual" and DealerId (7) gives "Dealer". These strings are
        // what the submit sends as dealer_type.
        Dealer_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == Individual_Id) {
                    Selected_dealer = "Individual";
                } else if (checkedId == DealerId) {
                    Selected_dealer = "Dealer";
                }
            }
        });
    }

    @Override
    public void DocumentDetails(HashMap<String, String> data) {
        // Only the values of the map are used; the keys are ignored. DocData refers to the same
        // map object the adapter passed in.
        DocData = data;
        List<String> list = new ArrayList<String>(DocData.values());
        documentId = ""; // stays empty once no document is left checked
        Log.e("SelectedDoc", ":" + DocData.values());
        // The inner loop joins every value with commas. For values "4" and "7", documentId becomes
        // "4,7" in HashMap iteration order, not the order the rows were checked. With an empty map
        // the loop never runs and documentId remains "".
        for (int i = 0; i < list.size(); ++i) {
            StringBuilder builder = new StringBuilder();
            String separator = "";
            for (String value : list) {
                builder.append(separator);
                builder.append(value);
                separator = ",";
            }
            documentId = builder.toString();
        }
        Log.e("SelectedDoc", ":" + documentId);
        Log.e("Doc", ":" + data.values().toString());
    }

    /**
     * Sends the Apikey and Apidate headers along with the stored country code. Only a non-null
     * body with success 1 builds the list. Any other answer leaves the recycler as it was, and a
     * transport failure shows a toast.
     */
    private void documentList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Apikey", KeyGenerationClass.getEncryptedKey());
        map.put("Apidate", KeyGenerationClass.getDate());
        apiService.createFactoryApi().getDocuments(map, PreferenceUtil.getCountryCode(this))
                .enqueue(new Callback<ResponseClass>() {
                    @Override
                    public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                        if (response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // Replaces the field on each successful answer, so the adapter
                                // built next always gets the latest list.
                                DocumentList = response.body().getResult().getDocumentsData();
                                // A new adapter is built for every answer. It receives TYPE and
                                // this activity as its selection callback.
                                addDocument_adapter = new AddDocument_Adapter(Sell_document_Activity.this, DocumentList, TYPE, Sell_document_Activity.this);
                                recycler_document.setAdapter(addDocument_adapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseClass> call, Throwable t) {
                        Toast.makeText(Sell_document_Activity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Posts step three. details must have ten entries in the order built by the Next click. Apikey
     * and Apidate are generated fresh for each request.
     */
    private void stepThreeSubmit(String[] details) {
        // A new Circle drawable is set as the spinner's style on every submit.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        HashMap<String, String> mapHeader = new HashMap<>();
        mapHeader.put("Apikey", KeyGenerationClass.getEncryptedKey());
        mapHeader.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicle_details_id", details[0]);
        map.put("vehicle_description", details[1]);
        map.put("video_url", details[2]);
        map.put("documents", details[3]);
        map.put("dealer_type", details[4]);
        map.put("vehicle_used ", details[5]);
        map.put("transmission_type", details[6]);
        map.put("user_id", details[7]);
        map.put("data_type", details[8]);
        map.put("step", details[9]);
        // The country code always comes from preferences; it is not part of details.
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        apiService.createFactoryApi().addEditVehicle(mapHeader, map).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // The overlay is hidden before the body is checked, so it also closes when
                // Retrofit gives a null body, which happens for a non-2xx status.
                frameLayout.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // On success, step four opens with the same detail id. No finish call
                        // follows, so this screen stays on the back stack.
                        Intent intent = new Intent(Sell_document_Activity.this, SellCar_fourActivity.class);
                        intent.putExtra("DetailId", Vehicle_DetailID);
                        startActivity(intent);
                        // The server message is shown for both success and failure. A null body
                        // shows nothing.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // Transport errors hide the overlay and show a fixed message, and the throwable's
                // message and cause go to standard output.
                frameLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Failed to add car", Toast.LENGTH_LONG).show();
                System.out.println("===========" + t.getMessage());
                System.out.println("==============================================================");
                System.out.println("===========" + t.getCause());
            }
        });
    }

    /**
     * Reads only param[0] to param[2]. On success 1 it copies the step-three fields, stores the
     * document list, refreshes the adapter, and then prefills the text inputs and radio groups. A
     * non-success answer shows the server message.
     */
    private void getStepthreeDetail(String[] param) {
        HashMap<String, String> mapHeader = new HashMap<>();
        mapHeader.put("Apikey", KeyGenerationClass.getEncryptedKey());
        mapHeader.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("user_id", param[0]);
        mapParam.put("step", param[1]);
        mapParam.put("vehicle_details_id", param[2]);
        mapParam.put("country_code", PreferenceUtil.getCountryCode(this));
        apiService.createFactoryApi().getMyVehicleDetails(mapHeader, mapParam).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        Transmission_type = response.body().getResult().getStep3vehicleData().getTransmissionType();
                        Vehicle_UsedType = response.body().getResult().getStep3vehicleData().getVehicleUsedType();
                        Vehicle_description = response.body().getResult().getStep3vehicleData().getVehicleDescription();
                        Video_URL = response.body().getResult().getStep3vehicleData().getVideoUrl();
                        Dealer_Type = response.body().getResult().getStep3vehicleData().getDealerType();
                        document = response.body().getResult().getStep3vehicleData().getDocuments();
                        Log.e("Document", ":" + document.size());
                        // After the loop, Document_Name and DocumentId hold the last document's
                        // values. With an empty list they keep their previous values, which start
                        // as "".
                        for (int i = 0; i < document.size(); i++) {
                            Document_Name = document.get(i).getDocumentName();
                            DocumentId = document.get(i).getDocumentId();
                        }
                        // The full document list is stored as JSON in preferences, replacing any
                        // earlier value. Rows bound before this answer are bound again, so they
                        // pre-check the saved documents whichever answer comes first.
                        PreferenceUtil.setDocument(Sell_document_Activity.this, new Gson().toJson(document));
                        if (addDocument_adapter != null) {
                            addDocument_adapter.notifyDataSetChanged();
                        }
                        // A null field from the server leaves that input as it was. An empty
                        // string clears it.
                        if (Vehicle_description != null) {
                            Edit_description.setText(Vehicle_description);
                        }
                        if (Video_URL != null) {
                            Edit_URL.setText(Video_URL);
                        }

                        // setChecked inside a RadioGroup fires the listeners registered in
                        // onCreate, so prefilling also fills Selected_dealer, Selected_VehicleType
                        // and Selected_transmission. The matching ignores case.
                        if (Dealer_Type != null) {
                            // Only "Dealer", in any letter case, checks the dealer button. Any
                            // other non-null value, for example "individual" or "", checks
                            // Individual.
                            if (Dealer_Type.equalsIgnoreCase("Dealer")) {
                                radio_dealer.setChecked(true);
                            } else {
                                Radio_individual.setChecked(true);
                            }
                        }
                        if (Transmission_type != null) {
                            // Each test compares the whole string, ignoring case. Any value other
                            // than "Automanual", "Manual" or "Automatic", including "", falls
                            // through to CVT.
                            if (Transmission_type.equalsIgnoreCase("Automanual")) {
                                radio_autoManual.setChecked(true);
                            } else if (Transmission_type.equalsIgnoreCase("Manual")) {
                                radio_manual.setChecked(true);
                            } else if (Transmission_type.equalsIgnoreCase("Automatic")) {
                                radio_automatic.setChecked(true);
                            } else {
                                radio_CVT.setChecked(true);
                            }
                        }
                        if (Vehicle_UsedType != null) {
                            // "New" in any case checks New. Every other non-null value checks the
                            // used button.
                            if (Vehicle_UsedType.equalsIgnoreCase("New")) {
                                radio_new.setChecked(true);
                            } else {
                                radio_old.setChecked(true);
                            }
                        }
                    } else {
                        Toast.makeText(Sell_document_Activity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Toast.makeText(Sell_document_Activity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * An AsyncTask version of the step-three detail fetch. It posts user_id, step and
     * vehicle_details_id without a country code through WebServiceURL.SellStepFour. Its
     * onPostExecute prefills the form in the same way as getStepthreeDetail, except that it does
     * not notify the adapter.
     */
    public class GetStepthreeDetail extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            // doInBackground runs off the main thread, so it only builds the pairs and makes the
            // call. All view work waits for onPostExecute on the main thread.
            WebServiceURL webServiceURL = new WebServiceURL();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("user_id", strings[0]));
            nameValuePairs.add(new BasicNameValuePair("step", strings[1]));
            nameValuePairs.add(new BasicNameValuePair("vehicle_details_id", strings[2]));
            return webServiceURL.SellStepFour(nameValuePairs);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            try {
                // A null json throws a NullPointerException here. That exception, like any failure
                // while parsing or prefilling, is caught below and only printed.
                ResponseClass responseClass = new Gson().fromJson(json.toString(), ResponseClass.class);
                if (responseClass.getSuccess() == 1) {
                    Transmission_type = responseClass.getResult().getStep3vehicleData().getTransmissionType();
                    Vehicle_UsedType = responseClass.getResult().getStep3vehicleData().getVehicleUsedType();
                    Vehicle_description = responseClass.getResult().getStep3vehicleData().getVehicleDescription();
                    Video_URL = responseClass.getResult().getStep3vehicleData().getVideoUrl();
                    Dealer_Type = responseClass.getResult().getStep3vehicleData().getDealerType();
                    document = responseClass.getResult().getStep3vehicleData().getDocuments();
                    Log.e("Document", ":" + document.size());

                    for (int i = 0; i < document.size(); i++) {
                        Document_Name = document.get(i).getDocumentName();
                        DocumentId = document.get(i).getDocumentId();
                    }
                    // The document JSON replaces any stored value. No adapter refresh follows in
                    // this path.
                    PreferenceUtil.setDocument(Sell_document_Activity.this, new Gson().toJson(document));

                    if (Vehicle_description != null) {
                        Edit_description.setText(Vehicle_description);
                    }
                    if (Video_URL != null) {
                        Edit_URL.setText(Video_URL);
                    }

                    if (Dealer_Type != null) {
                        if (Dealer_Type.equalsIgnoreCase("Dealer")) {
                            radio_dealer.setChecked(true);
                        } else {
                            Radio_individual.setChecked(true);
                        }
                    }
                    if (Transmission_type != null) {
                        if (Transmission_type.equalsIgnoreCase("Automanual")) {
                            radio_autoManual.setChecked(true);
                        } else if (Transmission_type.equalsIgnoreCase("Manual")) {
                            radio_manual.setChecked(true);
                        } else if (Transmission_type.equalsIgnoreCase("Automatic")) {
                            radio_automatic.setChecked(true);
                        } else {
                            radio_CVT.setChecked(true);
                        }
                    }
                    if (Vehicle_UsedType != null) {
                        if (Vehicle_UsedType.equalsIgnoreCase("New")) {
                            radio_new.setChecked(true);
                        } else {
                            radio_old.setChecked(true);
                        }
                    }
                } else {
                    Toast.makeText(Sell_document_Activity.this, responseClass.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AsyncTask form of stepThreeSubmit. strings uses the same ten-position order as the Next click.
     * It has no country code field.
     */
    public class StepThreeSubmit extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the spinner drawable is set here. The overlay's visibility is controlled by the
            // caller and by onPostExecute.
            Circle circle = new Circle();
            progressBar.setIndeterminateDrawable(circle);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            WebServiceURL webServiceURL = new WebServiceURL();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("vehicle_details_id", strings[0]));
            nameValuePairs.add(new BasicNameValuePair("vehicle_description", strings[1]));
            nameValuePairs.add(new BasicNameValuePair("video_url", strings[2]));
            nameValuePairs.add(new BasicNameValuePair("documents", strings[3]));
            nameValuePairs.add(new BasicNameValuePair("dealer_type", strings[4]));
            nameValuePairs.add(new BasicNameValuePair("vehicle_used ", strings[5]));
            nameValuePairs.add(new BasicNameValuePair("transmission_type", strings[6]));
            nameValuePairs.add(new BasicNameValuePair("user_id", strings[7]));
            nameValuePairs.add(new BasicNameValuePair("data_type", strings[8]));
            nameValuePairs.add(new BasicNameValuePair("step", strings[9]));
            return webServiceURL.SellStepThree(nameValuePairs);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // The overlay is hidden before parsing, so it closes even when the parse then throws
            // into the catch.
            frameLayout.setVisibility(View.GONE);
            try {
                ResponseClass responseClass = new Gson().fromJson(json.toString(), ResponseClass.class);
                // Success opens step four with the same detail id. Either way the server message
                // is shown as a toast.
                if (responseClass.getSuccess() == 1) {
                    Intent intent = new Intent(Sell_document_Activity.this, SellCar_fourActivity.class);
                    intent.putExtra("DetailId", Vehicle_DetailID);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), responseClass.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), responseClass.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An AsyncTask version of the document list load. It sends an empty parameter list with no
     * Apikey, Apidate or country code, and on success 1 it builds the adapter exactly as
     * documentList does.
     */
    public class DocumentList extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The request carries no name-value pairs; WebServiceURL.DocumentList is given the
            // empty list as is.
            return new WebServiceURL().DocumentList(nameValuePairs);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            try {
                ResponseClass responseClass = new Gson().fromJson(json.toString(), ResponseClass.class);
                if (responseClass.getSuccess() == 1) {
                    // The class name DocumentList shadows the field of the same name, so the field
                    // must be reached through Sell_document_Activity.this.
                    Sell_document_Activity.this.DocumentList = responseClass.getResult().getDocumentsData();
                    addDocument_adapter = new AddDocument_Adapter(Sell_document_Activity.this,
                            Sell_document_Activity.this.DocumentList, TYPE, Sell_document_Activity.this);
                    recycler_document.setAdapter(addDocument_adapter);
                }
            } catch (Exception e) {
                // Parse errors or a null json are printed and leave the recycler without a new
                // adapter.
                e.printStackTrace();
            }
        }
    }
}
