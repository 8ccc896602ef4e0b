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
 * Third step of the sell flow: collects description, video link, documents, dealer type, new/used
 * and transmission, then submits them and opens SellCar_fourActivity. It implements
 * AddDocument_Adapter.AddDetails so the adapter can push the selected documents back through
 * DocumentDetails.
 */
public class Sell_document_Activity extends AppCompatActivity implements AddDocument_Adapter.AddDetails {

    ImageView back;
    SpinKitView progressBar;
    FrameLayout frameLayout;
    RelativeLayout previous, Next;
    String Description = "", VideoLink = "", documentId = "",Selected_VehicleType = "", TYPE = "",
            Selected_transmission = "", Selected_delear = "", UserID = "", Vehicle_DetailID = "", DocumentId = "",
            Document_Name = "";
    EditText Edit_description, Edit_URL;
    String Transmission_type, Vehicle_UsedType, Vehicle_description, Video_URL, Dealer_Type;
    RadioGroup Transmission_group, Vehicle_used, Delear_type;
    RadioButton radio_manual, radio_CVT, radio_autoManual, radio_automatic;
    RadioButton radio_new, radio_old;
    RadioButton radio_dealer, Radio_individual;
    CheckBox Individual, dealer;
    boolean check_individual = false, Check_Dealer = false;
    RecyclerView recycler_document;
    ArrayList<Document> document;
    HashMap<String, String> DocData = new HashMap<>();
    /**
     * These replace the layout ids of the transmission buttons, so the group listener can compare
     * the checked id with 1..4 instead of resource ids.
     */
    int id1 = 1, id2 = 2, id3 = 3, id4 = 4;
    /**
     * New/Old and Dealer/Individual take 5 to 8, so no two buttons share an id and each keeps its
     * own checked state when the screen is recreated.
     */
    int New_id = 5, Old_id = 6, DelaerId = 7, Individual_Id = 8;
    LinearLayoutManager linearLayoutManager;
    ArrayList<DocumentsDatum> DocumentList;
    AddDocument_Adapter addDocument_adapter;
    ApiService apiService;

    /**
     * The document list starts empty and the shared ApiService instance is fetched once per
     * activity.
     */
    public Sell_document_Activity() {
        this.document = new ArrayList<Document>();
        this.apiService = ApiService.getInstance();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sell_document_);
        this.UserID = PreferenceUtil.getUserId(this);
        // The vehicle detail id comes from the previous step. It is sent with every request and
        // passed on to the next screen.
        this.Vehicle_DetailID = this.getIntent().getStringExtra("DetailId");
        try {
            // TYPE stays null when the "type" extra is absent. It decides whether saved step-three
            // data is loaded, and it is handed to the adapter.
            this.TYPE = this.getIntent().getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.frameLayout = (FrameLayout) this.findViewById(R.id.Frame_progress);
        this.progressBar = (SpinKitView) this.findViewById(R.id.spin_kit);
        this.Transmission_group = (RadioGroup) this.findViewById(R.id.Group_transmission);
        this.Vehicle_used = (RadioGroup) this.findViewById(R.id.Radio_vehicle);
        this.Delear_type = (RadioGroup) this.findViewById(R.id.Group_dealer);
        this.radio_manual = (RadioButton) this.findViewById(R.id.Radio_manual);
        this.radio_CVT = (RadioButton) this.findViewById(R.id.Radio_CVT);
        this.radio_autoManual = (RadioButton) this.findViewById(R.id.Radio_automanual);
        this.radio_automatic = (RadioButton) this.findViewById(R.id.Radio_automatic);
        // The ids must be set before the listeners below are registered and before any prefill, or
        // the id comparisons in the listeners would not match.
        this.radio_manual.setId(this.id1);
        this.radio_automatic.setId(this.id2);
        this.radio_autoManual.setId(this.id3);
        this.radio_CVT.setId(this.id4);
        this.radio_new = (RadioButton) this.findViewById(R.id.Radio_new);
        this.radio_old = (RadioButton) this.findViewById(R.id.Radio_used);
        this.radio_old.setId(this.Old_id);
        this.radio_new.setId(this.New_id);
        this.radio_dealer = (RadioButton) this.findViewById(R.id.Radio_dealer);
        this.Radio_individual = (RadioButton) this.findViewById(R.id.Radio_individual);
        this.radio_dealer.setId(this.DelaerId);
        this.Radio_individual.setId(this.Individual_Id);
        this.Edit_description = (EditText) this.findViewById(R.id.Edit_description);
        this.Edit_URL = (EditText) this.findViewById(R.id.Edit_URL);
        this.recycler_document = (RecyclerView) this.findViewById(R.id.Recycler_document);
        this.recycler_document.setHasFixedSize(false);
        this.linearLayoutManager = new LinearLayoutManager(this);
        this.recycler_document.setLayoutManager(this.linearLayoutManager);
        this.back = (ImageView) this.findViewById(R.id.Image_back);
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Sell_document_Activity.this.onBackPressed();
            }
        });
        this.previous = (RelativeLayout) this.findViewById(R.id.Linear_previous);
        this.Next = (RelativeLayout) this.findViewById(R.id.Linear_next);
        // Only when TYPE is present is the saved step-three data fetched, with step "3", to
        // prefill the form. This call does no network check.
        if (this.TYPE != null) {
            this.getStepthreeDetail(new String[]{this.UserID, "3", this.Vehicle_DetailID, PreferenceUtil.getCountryCode(this)});
        }
        // The document list is only requested when a network is available; otherwise the list
        // stays empty and a toast is shown.
        if (Networkstate.isNetworkAvailable(this)) {
            this.documentList();
        } else {
            Toast.makeText(this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }
        this.Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (Sell_document_Activity.this.Edit_description != null) {
                    Sell_document_Activity.this.Description = Sell_document_Activity.this.Edit_description.getText().toString();
                    Log.e("Description", ":" + Sell_document_Activity.this.Description);
                }
                Sell_document_Activity.this.Description = Sell_document_Activity.this.Edit_description.getText().toString();
                if (Sell_document_Activity.this.Edit_URL != null) {
                    Sell_document_Activity.this.VideoLink = Sell_document_Activity.this.Edit_URL.getText().toString();
                }
                // Checks run in a fixed order: description, documents, dealer type, vehicle type,
                // transmission. Only the first failing one shows a message. The Selected_* fields
                // start as "" until a choice is made.
                if (!Sell_document_Activity.this.Description.isEmpty()) {
                    if (!Sell_document_Activity.this.documentId.isEmpty()) {
                        if (!Sell_document_Activity.this.Selected_delear.isEmpty()) {
                            if (!Sell_document_Activity.this.Selected_VehicleType.isEmpty()) {
                                if (!Sell_document_Activity.this.Selected_transmission.isEmpty()) {
                                    // The array is positional and must match the indices read in
                                    // stepThreeSubmit: 0 detail id, 1 description, 2 video link, 3
                                    // document ids, 4 dealer, 5 vehicle type, 6 transmission, 7
                                    // user id, 8 "add", 9 step "3".
                                    Sell_document_Activity.this.stepThreeSubmit(new String[]{Sell_document_Activity.this.Vehicle_DetailID, Sell_document_Activity.this.Description, Sell_document_Activity.this.VideoLink, Sell_document_Activity.this.documentId, Sell_document_Activity.this.Selected_delear, Sell_document_Activity.this.Selected_VehicleType, Sell_document_Activity.this.Selected_transmission, Sell_document_Activity.this.UserID, "add", "3"});
                                    // The overlay is shown after enqueueing. Retrofit delivers the
                                    // callback on the main thread after this handler returns, so
                                    // the hide in the callback always comes after this show.
                                    Sell_document_Activity.this.frameLayout.setVisibility(View.VISIBLE);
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
        this.previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Sell_document_Activity.this.onBackPressed();
            }
        });
        // Maps the checked id to the text sent to the server. An id outside 1..4 leaves the
        // previous value unchanged.
        this.Transmission_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                if (n == Sell_document_Activity.this.id1) {
                    Sell_document_Activity.this.Selected_transmission = "Manual";
                } else if (n == Sell_document_Activity.this.id2) {
                    Sell_document_Activity.this.Selected_transmission = "Automatic";
                } else if (n == Sell_document_Activity.this.id3) {
                    Sell_document_Activity.this.Selected_transmission = "Automanual";
                } else if (n == Sell_document_Activity.this.id4) {
                    Sell_document_Activity.this.Selected_transmission = "CVT";
                }
            }
        });
        this.Vehicle_used.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                if (n == Sell_document_Activity.this.New_id) {
                    Sell_document_Activity.this.Selected_VehicleType = "New";
                } else if (n == Sell_document_Activity.this.Old_id) {
                    Sell_document_Activity.this.Selected_VehicleType = "Old";
                }
            }
        });
        this.Delear_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                if (n == Sell_document_Activity.this.Individual_Id) {
                    Sell_document_Activity.this.Selected_delear = "Individual";
                } else if (n == Sell_document_Activity.this.DelaerId) {
                    Sell_document_Activity.this.Selected_delear = "Dealer";
                }
            }
        });
    }

    /**
     * Called by the adapter with the current selection. The map replaces any earlier selection,
     * and only its values are used.
     */
    @Override
    public void DocumentDetails(HashMap<String, String> data) {
        this.DocData = data;
        // HashMap iteration order is unspecified, so the order of ids in the joined string may
        // differ from the order of selection.
        final List<String> list = new ArrayList<String>(this.DocData.values());
        this.documentId = ""; // stays empty once no document is left checked
        Log.e("SelectedDoc", ":" + this.DocData.values());
        for (int i = 0; i < list.size(); ++i) {
            final StringBuilder sb = new StringBuilder();
            String s = "";
            // Joins the values with commas and no spaces. For example, values "4", "7" and "9"
            // give "4,7,9", one value gives "4", and an empty map gives "".
            for (final String s2 : list) {
                sb.append(s);
                sb.append(s2);
                s = ",";
            }
            // Every pass of the outer loop builds the same string, so the result equals a single
            // join.
            this.documentId = sb.toString();
        }
        Log.e("SelectedDoc", ":" + this.documentId);
        Log.e("Doc", ":" + data.values().toString());
    }

    /**
     * Loads the selectable documents for the current country code and installs a new adapter. On
     * failure or a non-success response nothing is shown and the list stays as it was.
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
                                // A new adapter is created on each success. It receives TYPE and
                                // this activity as the AddDetails callback.
                                DocumentList = response.body().getResult().getDocumentsData();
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
     * Posts step three. param1 must have ten entries in the order built by the Next click. Apikey
     * and Apidate are generated fresh for each request.
     */
    private void stepThreeSubmit(String[] param1) {
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        HashMap<String, String> mapHeader = new HashMap<>();
        mapHeader.put("Apikey", KeyGenerationClass.getEncryptedKey());
        mapHeader.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicle_details_id", param1[0]);
        map.put("vehicle_description", param1[1]);
        map.put("video_url", param1[2]);
        map.put("documents", param1[3]);
        map.put("dealer_type", param1[4]);
        map.put("vehicle_used ", param1[5]);
        map.put("transmission_type", param1[6]);
        map.put("user_id", param1[7]);
        map.put("data_type", param1[8]);
        map.put("step", param1[9]);
        // The country code always comes from preferences; it is not part of param1.
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        apiService.createFactoryApi().addEditVehicle(mapHeader, map).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // The overlay is hidden on any HTTP response, including one with no body.
                frameLayout.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // Only success moves on to step four with the same detail id. This
                        // activity is not finished, so back returns here. The server message is
                        // shown in both branches.
                        Intent intent = new Intent(Sell_document_Activity.this, SellCar_fourActivity.class);
                        intent.putExtra("DetailId", Vehicle_DetailID);
                        startActivity(intent);
                        Toast.makeText(Sell_document_Activity.this.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Sell_document_Activity.this.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                frameLayout.setVisibility(View.GONE);
                Toast.makeText(Sell_document_Activity.this.getApplicationContext(), "Failed to add car", Toast.LENGTH_LONG).show();
                System.out.println("===========" + t.getMessage());
                System.out.println("==============================================================");
                System.out.println("===========" + t.getCause());
            }
        });
    }

    /**
     * Fetches saved step-three values. Only param[0..2] become request fields; the country code is
     * read from preferences.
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
                        // values. An empty list leaves them as they were.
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
                        if (Vehicle_description != null) {
                            Edit_description.setText(Vehicle_description);
                        }
                        if (Video_URL != null) {
                            Edit_URL.setText(Video_URL);
                        }

                        // setChecked inside a RadioGroup fires the listeners registered in
                        // onCreate, so prefilling also fills Selected_delear, Selected_VehicleType
                        // and Selected_transmission. The matching ignores case.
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
                                // Any value other than Automanual, Manual or Automatic, including
                                // an empty string, selects CVT. Likewise, a dealer type other than
                                // "Dealer" selects Individual, and a used type other than "New"
                                // selects Old.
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
     * AsyncTask form of getStepthreeDetail that goes through WebServiceURL with the same three
     * form fields. It applies the response to the form in the same way.
     */
    public class GetStepthreeDetail extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(final String... strs) {
            WebServiceURL s = new WebServiceURL();
            final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("user_id", strs[0]));
            nameValuePairs.add(new BasicNameValuePair("step", strs[1]));
            nameValuePairs.add(new BasicNameValuePair("vehicle_details_id", strs[2]));
            return s.SellStepFour(nameValuePairs);
        }

        @Override
        protected void onPostExecute(final JSONObject json) {
            super.onPostExecute(json);
            try {
                // Any exception here, for example from a null json or missing result data, is
                // caught and only printed, so the form keeps its current values.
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
     * AsyncTask form of stepThreeSubmit. strs uses the same ten-position order as the Next click.
     * It has no country code field.
     */
    public class StepThreeSubmit extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Circle doubleBounce = new Circle();
            Sell_document_Activity.this.progressBar.setIndeterminateDrawable(doubleBounce);
        }

        @Override
        protected JSONObject doInBackground(final String... strs) {
            WebServiceURL s = new WebServiceURL();
            final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("vehicle_details_id", strs[0]));
            nameValuePairs.add(new BasicNameValuePair("vehicle_description", strs[1]));
            nameValuePairs.add(new BasicNameValuePair("video_url", strs[2]));
            nameValuePairs.add(new BasicNameValuePair("documents", strs[3]));
            nameValuePairs.add(new BasicNameValuePair("dealer_type", strs[4]));
            nameValuePairs.add(new BasicNameValuePair("vehicle_used ", strs[5]));
            nameValuePairs.add(new BasicNameValuePair("transmission_type", strs[6]));
            nameValuePairs.add(new BasicNameValuePair("user_id", strs[7]));
            nameValuePairs.add(new BasicNameValuePair("data_type", strs[8]));
            nameValuePairs.add(new BasicNameValuePair("step", strs[9]));
            return s.SellStepThree(nameValuePairs);
        }

        @Override
        protected void onPostExecute(final JSONObject json) {
            super.onPostExecute(json);
            // The overlay is hidden before parsing, so a parse failure still removes it.
            Sell_document_Activity.this.frameLayout.setVisibility(View.GONE);
            try {
                final ResponseClass responseClass = new Gson().fromJson(json.toString(), ResponseClass.class);
                if (responseClass.getSuccess() == 1) {
                    final Intent intent = new Intent(Sell_document_Activity.this, SellCar_fourActivity.class);
                    intent.putExtra("DetailId", Sell_document_Activity.this.Vehicle_DetailID);
                    Sell_document_Activity.this.startActivity(intent);
                    Toast.makeText(Sell_document_Activity.this.getApplicationContext(), responseClass.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Sell_document_Activity.this.getApplicationContext(), responseClass.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AsyncTask form of documentList. It posts an empty parameter list and, on success, installs a
     * new adapter just as the Retrofit version does.
     */
    public class DocumentList extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(final String... strs) {
            final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            return new WebServiceURL().DocumentList(nameValuePairs);
        }

        @Override
        protected void onPostExecute(final JSONObject json) {
            super.onPostExecute(json);
            try {
                final ResponseClass responseClass = new Gson().fromJson(json.toString(), ResponseClass.class);
                if (responseClass.getSuccess() == 1) {
                    Sell_document_Activity.this.DocumentList = responseClass.getResult().getDocumentsData();
                    Sell_document_Activity.this.addDocument_adapter = new AddDocument_Adapter(Sell_document_Activity.this,
                            Sell_document_Activity.this.DocumentList, Sell_document_Activity.this.TYPE, Sell_document_Activity.this);
                    Sell_document_Activity.this.recycler_document.setAdapter(Sell_document_Activity.this.addDocument_adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
