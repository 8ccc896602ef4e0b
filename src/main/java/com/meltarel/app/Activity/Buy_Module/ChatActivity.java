/*
 * Runs one chat screen between the signed-in user and a second user, in one of two modes chosen by
 * the "type" extra. AutoParts uses the autopartchatdb Firestore collection and the auto parts REST
 * calls; any other value uses chattingapp and setRecentChat. The room id comes from the ChatId
 * extra or, when that is missing or empty, from a server request, and every read and write filters
 * or tags documents by it. Messages load through one-shot Firestore queries ordered by timestamp;
 * the first non-empty load starts a two-second poll in updateTime, and isFetching keeps poll ticks
 * from overlapping a read. Sending reports the text and online status to the server and then adds
 * a Firestore document, and leaving the screen reports status NO.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.meltarel.app.Adapter.ChatMessageAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.WebServiceURL;
import com.meltarel.app.utility.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity state is shared by both chat modes. FromPage picks the branch in every handler, and
 * ChatRoomId must be set before any read or write does anything.
 */
public class ChatActivity extends AppCompatActivity {
    private static final String TAG = "1";
    /**
     * UserId is the signed-in user and Creation_by is the other participant. TIME_stamp and
     * TimeStamp are filled on each send. The read loops overwrite message, userId and UserTwoId
     * for every document, so after a read they hold the last document's values.
     */
    String message, Chatstring, NewchatRoomId, UserId, userId, UserTwoId,Creation_by, UserName, TimeStamp, TIME_stamp, Type, ChatRoomId, AutoPartchatRoomId,AutoPartUserChatId;
    ArrayList<String> MessageList = new ArrayList<>();
    ArrayList<ChatMessage> NewChatList = new ArrayList<>();
    ArrayList<DocumentSnapshot> MessageChat = new ArrayList<>();

    HashMap<String, DocumentSnapshot> ChatMessage = new HashMap<>();
    String[] datedetails, timedata;

    /**
     * Poll interval in milliseconds, also used as the retry wait when a room has no messages yet.
     */
    int delay = 2000;
    Runnable updater;

    /**
     * Ensures updateTime starts at most one poll loop; the first non-empty read clears it.
     */
    Boolean IsFirstTime = true;
    /**
     * Set at the start of each read and cleared only after a non-empty result has been shown; poll
     * ticks skip reading while it is true.
     */
    Boolean isFetching = false;
    String FromPage = "";
    boolean Scroll_change = false;
    /**
     * Sent with every status call: YES on entry, NO when leaving. Screen_type stays "chat" for all
     * calls.
     */
    String online_status = "YES", Screen_type = "chat";

    RecyclerView recyclerView;
    ImageButton imageButton;
    ImageView imageView, refresh_page;
    EditText edit_chat;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView Chat_userName, recent_chat;
    LinearLayoutManager linearLayoutManager;
    ChatMessageAdapter chatMessageAdapter;
    ProgressBar progressBar;
    Query query;
    FirebaseFirestore db;
    List<DocumentSnapshot> ChatArray;
    ArrayList<ChatMessage> Message_List;
    ApiService apiService = ApiService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        db = FirebaseFirestore.getInstance();
        // Builds default settings. Firestore accepts settings only before the instance is first
        // used, so this runs before any query.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .build();
        db.setFirestoreSettings(settings);

        UserId = PreferenceUtil.getUserId(this);
        Log.e("UserId", ":" + UserId);
        // Id of the other participant, sent as user2Id or seller_id. When it is null, sending
        // skips the Firestore write.
        Creation_by = getIntent().getStringExtra("Creation_buy");
        UserName = getIntent().getStringExtra("ChatUserName");
        Log.e("ChatUserName", ":" + UserName);
        try {
            FromPage = getIntent().getStringExtra("type");
            Log.e("TypeForm", ":" + FromPage);
        }catch (Exception e){
            e.printStackTrace();
        }
        ChatRoomId = getIntent().getStringExtra("ChatId");
        Log.e("ChatRoomId", ":" + ChatRoomId + "\nUserId" + UserId + "\nCreation_by" + Creation_by);
        imageButton = findViewById(R.id.send);
        progressBar = findViewById(R.id.progress_bar);
        refresh_page = findViewById(R.id.Refresh_page);
        Chat_userName = findViewById(R.id.Toolbar_text);

        // An empty name leaves the toolbar title as the layout sets it.
        if (!UserName.isEmpty()) {
            Chat_userName.setText(UserName);
        }

        imageView = findViewById(R.id.Imageback);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed runs first; the status request is then queued with whatever text
                // is in the input and status NO.
                if (FromPage.equalsIgnoreCase("AutoParts")) {
                    onBackPressed();
                    online_status = "NO";
                    AutoPartupdateStatus(new String[]{ChatRoomId, edit_chat.getText().toString().trim(), "Customer", UserId, Creation_by, Screen_type, online_status});
                } else {
                    onBackPressed();
                    online_status = "NO";
                    updateStatus(new String[]{ChatRoomId, edit_chat.getText().toString().trim(), UserId, Creation_by, online_status, Screen_type, PreferenceUtil.getCountryCode(ChatActivity.this)});
                }

            }
        });

        edit_chat = findViewById(R.id.commenttext);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The send handler does the same work in both branches. It reports the status,
                // derives two timestamps and writes the document, but only for non-blank trimmed
                // text.
                if (FromPage.equalsIgnoreCase("AutoParts")) {
                    if (!edit_chat.getText().toString().trim().isEmpty()) {
                        // The server status call carries the trimmed text and is queued before and
                        // independently of the Firestore write, so it goes out even if the write
                        // later fails.
                        AutoPartupdateStatus(new String[]{ChatRoomId, edit_chat.getText().toString().trim(), "Customer", UserId, Creation_by, Screen_type, online_status});
                        Date date = Calendar.getInstance().getTime();
                        String datetime = String.valueOf(date);
                        // Epoch seconds as a string; for example 12345678 ms becomes "12345".
                        // Reads order documents by this string field.
                        long timestamp = System.currentTimeMillis() / 1000;
                        TIME_stamp = String.valueOf(timestamp);
                        String Timing = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss").format(new Date());
                        Log.e("Timestamp", ":" + date + "::" + Timing + timestamp + "TIMEEE" + TIME_stamp);

                        datedetails = new String[]{datetime};
                        // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so token 3 is
                        // the 24-hour HH:mm:ss time.
                        String[] getdetails = datetime.split(" ");
                        Log.e("Time", ":" + getdetails[3]);

                        timedata = new String[]{Timing};
                        String[] Newdata = Timing.split("-");

                        // Takes day, month and year from the "dd-MM-yyyy-hh-mm-ss" split (tokens 0
                        // to 2) and the 24-hour time from Date.toString, giving "dd-MM-yyyy
                        // HH:mm:ss". This value is stored as localTime.
                        TimeStamp = Newdata[0] + "-" + Newdata[1] + "-" + Newdata[2] + " " + getdetails[3];

                        Log.e("Data", ":" + Newdata[0] + "TimeStamp" + TimeStamp);
                        // Without a second participant no document is written, but the status call
                        // above has already gone out and the input is not cleared.
                        if (Creation_by!=null) {
                            AutoPartsaddNewChat();
                    }
                    } else {
                        Toast.makeText(ChatActivity.this, "Please write something, your message is empty", Toast.LENGTH_LONG).show();
                    }

                }else {
                if (!edit_chat.getText().toString().trim().isEmpty()) {
                    // The non-AutoParts send uses the same timestamp derivation; only the status
                    // call and the target collection differ.
                    updateStatus(new String[]{ChatRoomId, edit_chat.getText().toString().trim(), UserId, Creation_by, online_status, Screen_type, PreferenceUtil.getCountryCode(ChatActivity.this)});
                    Date date = Calendar.getInstance().getTime();
                    String datetime = String.valueOf(date);
                    long timestamp = System.currentTimeMillis() / 1000;
                    TIME_stamp = String.valueOf(timestamp);
                    String Timing = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss").format(new Date());
                    Log.e("Timestamp", ":" + date + "::" + Timing + timestamp + "TIMEEE" + TIME_stamp);

                    datedetails = new String[]{datetime};
                    String[] getdetails = datetime.split(" ");
                    Log.e("Time", ":" + getdetails[3]);

                    timedata = new String[]{Timing};
                    String[] Newdata = Timing.split("-");

                   TimeStamp = Newdata[0] + "-" + Newdata[1] + "-" + Newdata[2] + " " + getdetails[3];

                    Log.e("Data", ":" + Newdata[0] + "TimeStamp" + TimeStamp);
                    if (Creation_by!=null) {
                    addNewChat();
                    }

                } else {
                    Toast.makeText(ChatActivity.this, "Please write something, your message is empty", Toast.LENGTH_LONG).show();
                }
            }
        }
        });

        // Configure RecyclerView
        recyclerView = findViewById(R.id.Recycler_Message);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Without a room id from the caller, one is requested from the server, an auto parts one
        // for the auto parts chat. The read and the online status then happen when it arrives.
        if (ChatRoomId == null || ChatRoomId.isEmpty()) {
          // Each mode asks its own endpoint with the same pair: the current user first and the
          // other participant second.
          if (FromPage.equalsIgnoreCase("AutoParts")) {
              AutoPartschatRoomId(new String[]{UserId, Creation_by});
          } else {
          // The nested AsyncTask class shares its name with the ChatRoomId field; after new, Java
          // resolves the name to the type.
          new ChatRoomId().execute(new String[]{UserId, Creation_by});
          }
        } else {
            Type = "First_time";
            if (FromPage.equalsIgnoreCase("AutoParts")) {
                AutoPartsReadData(Type);
                progressBar.setVisibility(View.VISIBLE);
                 online_status = "YES";
                // On entry the status call carries the literal W_EMPTY in place of typed text,
                // together with status YES.
                AutoPartupdateStatus(new String[]{ChatRoomId, "W_EMPTY", "Customer", UserId, Creation_by, Screen_type,online_status});
            }
            else {
                ReadData(Type);
                progressBar.setVisibility(View.VISIBLE);
                online_status = "YES";
                updateStatus(new String[]{ChatRoomId, "W_EMPTY", UserId, Creation_by, online_status, Screen_type, PreferenceUtil.getCountryCode(this)});
            }
        }

        refresh_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spinner is shown before the null check, so while a requested room id has not
                // arrived it stays visible and no read runs.
                if (FromPage.equalsIgnoreCase("AutoParts")) {
                    progressBar.setVisibility(View.VISIBLE);
                    if (ChatRoomId != null) {
                        AutoPartsReadData(Type);
                    }

                }else {
                    progressBar.setVisibility(View.VISIBLE);
                    if (ChatRoomId != null) {
                        ReadData(Type);
                    }
                }
            }
        });

    }
    /**
     * Fire-and-forget status report through Retrofit. The call is queued on each invocation, a
     * success is only logged, and failures or other success codes are ignored. Argument order:
     * room, message, user one, user two, online status, screen type.
     */
    private void updateStatus(String[] strings) {

        HashMap<String, String> HeaderMap = new HashMap<>();
        // Auth headers are generated fresh for each call.
        HeaderMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        HeaderMap.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> map = new HashMap<>();
        map.put("chatuid", strings[0]);
        map.put("message", strings[1]);
        map.put("user1Id", strings[2]);
        map.put("user2Id", strings[3]);
        map.put("online_status", strings[4]);
        map.put("screen_type", strings[5]);
        // The country code is read from preferences here, not taken from the argument array.
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        apiService.createFactoryApi().setRecentChat(HeaderMap, map).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        Log.e("Message_status", ":" + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }
    // Get Data From Firebase
    private void ReadData(String type) {

        // While this stays true, poll ticks skip; it is reset below only on a non-empty result.
        isFetching = true;
        Log.e("Read_data", ":" + ChatRoomId);
        // The list is replaced before the query is issued, so until the result arrives
        // Message_List is empty.
        Message_List = new ArrayList<>();
        if (ChatRoomId != null) {
            query = db.collection("chattingapp").orderBy("timestamp").whereEqualTo("chat_uuid", ChatRoomId);
            Log.e("Quary", ":" + query.toString());
            // A one-time get rather than a snapshot listener, so new messages appear only through
            // the poll in updateTime or the refresh button.
            db.collection("chattingapp").whereEqualTo("chat_uuid", ChatRoomId).orderBy("timestamp")
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            progressBar.setVisibility(View.GONE);

                            Log.e("Details", ":" + queryDocumentSnapshots.getDocuments());

                            // The latest result set is kept in a field; each read replaces it.
                            ChatArray = queryDocumentSnapshots.getDocuments();

                            Log.e("DocDetail", ":" + ChatArray.size());

                            if (ChatArray.size() > 0) {
                                try {
                                    // Each document becomes one ChatMessage. getString yields null
                                    // for a missing field, and it throws for a non-string value,
                                    // which the catch below absorbs; in that case nothing is
                                    // displayed and isFetching stays set.
                                    for (int i = 0; i < ChatArray.size(); i++) {
                                        ChatMessage message = new ChatMessage();

                                        userId = queryDocumentSnapshots.getDocuments().get(i).getString("user_1_uuid");
                                        ChatActivity.this.message = queryDocumentSnapshots.getDocuments().get(i).getString("message");
                                        Log.e("Messagetext", ":" + ChatActivity.this.message);
                                        String Chat_Uuid = queryDocumentSnapshots.getDocuments().get(i).getString("chat_uuid");
                                        UserTwoId = queryDocumentSnapshots.getDocuments().get(i).getString("user_2_uuid");
                                        String Timestamp = queryDocumentSnapshots.getDocuments().get(i).getString("localTime");
                                        String New_time = queryDocumentSnapshots.getDocuments().get(i).getString("timestamp");

                                        message.setMessage(ChatActivity.this.message);
                                        message.setChatId(Chat_Uuid);
                                        message.setTimestamp(Timestamp);
                                        message.setUserIdTwo(UserTwoId);
                                        message.setUserIdOne(userId);
                                        message.setNewTimestamp(New_time);
                                        Message_List.add(message);

                                        Log.e("MessageList", ":" + Message_List.size());
                                    }
                                    // A new adapter is built on every read, so the whole list is
                                    // redrawn each poll. The scroll jumps to the last index; for
                                    // example, 12 messages scroll to position 11.
                                    chatMessageAdapter = new ChatMessageAdapter(ChatActivity.this, Message_List);
                                    recyclerView.setAdapter(chatMessageAdapter);
                                    recyclerView.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                                    chatMessageAdapter.notifyDataSetChanged();
                                    // The listener is replaced on each read; it only records that
                                    // the user has scrolled.
                                    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                            super.onScrollStateChanged(recyclerView, newState);
                                            Scroll_change = true;
                                        }

                                        @Override
                                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                            super.onScrolled(recyclerView, dx, dy);
                                        }
                                    });

                                    isFetching = false;
                                    // Polling starts only once, after the first read that finds
                                    // messages; later reads come from the timer.
                                    if (IsFirstTime) {
                                        updateTime(delay);
                                        IsFirstTime = false;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // An empty room is read again after the poll interval, not at once.
                                ChatActivity.this.Type = "First_time";
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ReadData(Type);
                                    }
                                }, delay);
                            }
                            Log.e("Success", ":" + queryDocumentSnapshots.toString() + ":" + queryDocumentSnapshots.getDocuments());
                        }
                    });
        }
    }


    /**
     * Requests a room id for the non-AutoParts chat off the main thread. It posts user_id_1 and
     * user_id_2 from the two arguments, then on the main thread stores the id and starts the first
     * read.
     */
    private class ChatRoomId extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            WebServiceURL webServiceURL = new WebServiceURL();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("user_id_1", strings[0]));
            params.add(new BasicNameValuePair("user_id_2", strings[1]));

            // Runs on the AsyncTask worker thread; the JSON result is handed to onPostExecute on
            // the main thread.
            return webServiceURL.CreateChatId(params);

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            try {
                Gson gson = new Gson();
                // A null or unparsable response throws inside this try and is only printed, which
                // leaves ChatRoomId unset, so no read starts and refresh does nothing.
                ResponseClass body = gson.fromJson(jsonObject.toString(), ResponseClass.class);
                if (body.getSuccess() == 1) {

                    // The id sits two levels deep in the result: result, then chat uuid object,
                    // then its value.
                    NewchatRoomId = body.getResult().getChatUuid().getChatUuid();
                    ChatRoomId = NewchatRoomId;
                    Log.e("Room_chat_id", ":" + ChatRoomId);
                    Type = "First_time";
                    ReadData(Type);
                    progressBar.setVisibility(View.VISIBLE);
                    // The entry status YES is sent only if the input already holds untrimmed text
                    // at this point.
                    if (!edit_chat.getText().toString().isEmpty()) {
                        online_status = "YES";
                        updateStatus(new String[]{ChatRoomId, "W_EMPTY", UserId, Creation_by, online_status, Screen_type, PreferenceUtil.getCountryCode(ChatActivity.this)});
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ADD DATA REAL TIME FIREBASE
    private void addNewChat() {

        // Builds one chattingapp document from the current input and the timestamps set by the
        // send handler, which must run first to fill TimeStamp and TIME_stamp.
        Map<String, Object> messageData = new HashMap<>();
        NewchatRoomId = ChatRoomId;
        // Add a new document with a generated ID
        messageData.put("App", "Android");
        messageData.put("chat_uuid", ChatRoomId);
        messageData.put("localTime", TimeStamp);
        // The click handler has already rejected blank input, so when called from there the
        // message key is always present and holds the trimmed text.
        if (!edit_chat.getText().toString().isEmpty()) {
            messageData.put("message", edit_chat.getText().toString().trim());
        }
        // timestamp holds the epoch-seconds string that reads order by; localTime holds the
        // formatted string read back by setTimestamp.
        messageData.put("timestamp", TIME_stamp);
        messageData.put("user_1_uuid", UserId);
        // The current user is always stored as user_1_uuid and the other participant as
        // user_2_uuid.
        messageData.put("user_2_uuid", Creation_by);

        Log.e("NewChatData", ":" + messageData);
        db.collection("chattingapp").add(messageData)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {

                        // The sound plays and the input clears only after a successful write, so
                        // after a failure the text stays for another attempt.
                        MediaPlayer mp = MediaPlayer.create(ChatActivity.this, R.raw.pristine);
                        mp.start();
                        edit_chat.getText().clear();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("Fail", "" + e);
                    }
                });
    }

    /**
     * The AutoParts status report, also fire-and-forget. Its array order differs from
     * updateStatus: index 2 is the sender type, and screen type comes before online status
     * (indices 5 and 6).
     */
    private void AutoPartupdateStatus(String[] strings) {
        HashMap<String, String> HeaderMap = new HashMap<>();
        HeaderMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        HeaderMap.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> map = new HashMap<>();
        map.put("chat_id", strings[0]);
        map.put("message", strings[1]);
        // Every call site in this class passes "Customer" here.
        map.put("chat_from_type", strings[2]);
        map.put("user_1_id", strings[3]);
        map.put("user_2_id", strings[4]);
        map.put("screen_type", strings[5]);
        map.put("online_status", strings[6]);
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        apiService.createFactoryApi().GetAutoPartsRecentChat(HeaderMap, map).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        Log.e("Message_status", ":" + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }

    /**
     * Mirrors ReadData for the autopartchatdb collection. It filters on chat_id, maps buyer_id to
     * user one and seller_id to user two, and uses the same isFetching, retry and poll-start
     * rules.
     */
    private void AutoPartsReadData(String type) {
        isFetching = true;
        Log.e("Read_data", ":" + ChatRoomId);
        Message_List = new ArrayList<>();
        if (ChatRoomId != null) {
            query = db.collection("autopartchatdb").orderBy("timestamp").whereEqualTo("chat_id", ChatRoomId);
            Log.e("Quary", ":" + query.toString());
            // A one-shot query; new messages arrive only through the poll or the refresh button.
            db.collection("autopartchatdb").whereEqualTo("chat_id", ChatRoomId).orderBy("timestamp")
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            progressBar.setVisibility(View.GONE);

                            Log.e("Details", ":" + queryDocumentSnapshots.getDocuments());

                            ChatArray = queryDocumentSnapshots.getDocuments();

                            Log.e("DocDetail", ":" + ChatArray.size());

                            if (ChatArray.size() > 0) {
                                try {
                                    for (int i = 0; i < ChatArray.size(); i++) {
                                        ChatMessage message = new ChatMessage();

                                        // buyer_id becomes user one and seller_id user two,
                                        // matching how AutoPartsaddNewChat writes them.
                                        userId = queryDocumentSnapshots.getDocuments().get(i).getString("buyer_id");
                                        ChatActivity.this.message = queryDocumentSnapshots.getDocuments().get(i).getString("message");
                                        Log.e("Messagetext", ":" + ChatActivity.this.message);
                                        String Chat_Uuid = queryDocumentSnapshots.getDocuments().get(i).getString("chat_id");
                                        UserTwoId = queryDocumentSnapshots.getDocuments().get(i).getString("seller_id");
                                        String Timestamp = queryDocumentSnapshots.getDocuments().get(i).getString("localTime");
                                        String New_time = queryDocumentSnapshots.getDocuments().get(i).getString("timestamp");

                                        message.setMessage(ChatActivity.this.message);
                                        message.setChatId(Chat_Uuid);
                                        message.setTimestamp(Timestamp);
                                        message.setUserIdTwo(UserTwoId);
                                        message.setUserIdOne(userId);
                                        message.setNewTimestamp(New_time);
                                        Message_List.add(message);

                                        Log.e("MessageList", ":" + Message_List.size());
                                    }
                                    // The list is rebuilt and the view scrolls to the last
                                    // message, as in ReadData.
                                    chatMessageAdapter = new ChatMessageAdapter(ChatActivity.this, Message_List);
                                    recyclerView.setAdapter(chatMessageAdapter);
                                    recyclerView.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                                    chatMessageAdapter.notifyDataSetChanged();
                                    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                            super.onScrollStateChanged(recyclerView, newState);
                                            Scroll_change = true;
                                        }

                                        @Override
                                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                            super.onScrolled(recyclerView, dx, dy);
                                        }
                                    });

                                    isFetching = false;
                                    // Polling starts only once, from whichever read first finds
                                    // messages.
                                    if (IsFirstTime) {
                                        updateTime(delay);
                                        IsFirstTime = false;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // An empty room is read again after the poll interval, not at once.
                                ChatActivity.this.Type = "First_time";
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AutoPartsReadData(Type);
                                    }
                                }, delay);
                            }
                            Log.e("Success", ":" + queryDocumentSnapshots.toString() + ":" + queryDocumentSnapshots.getDocuments());
                        }
                    });
        }
    }

    /**
     * Writes one autopartchatdb document. It depends on the send handler having set TimeStamp and
     * TIME_stamp first.
     */
    private void AutoPartsaddNewChat() {
        Map<String, Object> messageData = new HashMap<>();
        NewchatRoomId = ChatRoomId;
        // Add a new document with a generated ID
        messageData.put("App", "Android");
        messageData.put("chat_id", ChatRoomId);
        messageData.put("localTime", TimeStamp);
        if (!edit_chat.getText().toString().isEmpty()) {
            messageData.put("message", edit_chat.getText().toString().trim());
        }
        messageData.put("timestamp", TIME_stamp);
        // In this mode the current user is always recorded as buyer and Creation_by as seller.
        messageData.put("buyer_id", UserId);
        messageData.put("seller_id", Creation_by);

        Log.e("NewChatData", ":" + messageData);
        db.collection("autopartchatdb").add(messageData)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {

                        // The sound and clearing happen only on success, so a failed write leaves
                        // the text in place.
                        MediaPlayer mp = MediaPlayer.create(ChatActivity.this, R.raw.pristine);
                        mp.start();
                        edit_chat.getText().clear();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("Fail", "" + e);
                    }
                });
    }

    /**
     * Asks the auto parts endpoint for a room id, with the current user as buyer (index 0) and the
     * other participant as seller (index 1). A failure or non-success response leaves ChatRoomId
     * unset, so no read starts.
     */
    private void AutoPartschatRoomId(String[] strings) {
        HashMap<String, String> HeaderMap = new HashMap<>();
        HeaderMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        HeaderMap.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> map = new HashMap<>();
        map.put("buyer_id", strings[0]);
        map.put("seller_id", strings[1]);
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        apiService.createFactoryApi().GetAutoPartChatId(HeaderMap, map).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // The id comes from result, then chatid object, then its value; it is
                        // copied into both auto parts fields.
                        AutoPartchatRoomId = response.body().getResult().getChatid().getChatId();
                        AutoPartUserChatId = AutoPartchatRoomId;
                        ChatRoomId = AutoPartchatRoomId; // what the reads and writes use
                        ChatActivity.this.Type = "First_time";
                        AutoPartsReadData(Type);
                        progressBar.setVisibility(View.VISIBLE);

                        // As with the other room request, status YES is sent only if the input
                        // already has untrimmed text.
                        if (!edit_chat.getText().toString().isEmpty()) {
                            online_status = "YES";
                            AutoPartupdateStatus(new String[]{ChatRoomId, "W_EMPTY", "Customer", UserId, Creation_by, Screen_type, online_status});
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
     * Starts the endless poll loop. The Runnable is posted at once, then each run reposts itself
     * interval ms later; with 2000 a read is attempted about every two seconds.
     */
    void updateTime(final int interval) {
        // The no-argument Handler binds to the current thread's Looper. Firestore success
        // callbacks run on the main thread by default, so ticks run there.
        final Handler timerHandler = new Handler();
        timerHandler.post(updater = new Runnable() {
            @Override
            public void run() {
                try {

                    if (FromPage.equalsIgnoreCase("AutoParts")) {
                        // A tick is skipped while a read is outstanding or after an empty result,
                        // because isFetching is still true then.
                        if (!isFetching) {
                            AutoPartsReadData(Type); // polled on every tick to pick up new messages
                        }
                        Log.e("Runn", ":" + Type);
                    } else {
                        if (!isFetching) {
                            ReadData(Type);
                        }
                        Log.e("Runn", ":" + Type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The repost happens right after the async read is started, not after it finishes,
                // so the interval runs from tick to tick.
                timerHandler.postDelayed(updater, interval);
            }
        });
    }

    /**
     * Rebuilds the adapter from the current Message_List. Because each read swaps in an empty list
     * first, calling this during a read shows no messages.
     */
    public void refreshMessage() {
        try {
            chatMessageAdapter = new ChatMessageAdapter(this, Message_List);
            recyclerView.setAdapter(chatMessageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (FromPage.equalsIgnoreCase("AutoParts")) {
            // The hardware back key reports status NO with the current input text before the
            // default handling below.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                online_status = "NO";
                AutoPartupdateStatus(new String[]{ChatRoomId, edit_chat.getText().toString().trim(), "Customer", UserId, Creation_by, Screen_type, online_status});
            }
        }
        else {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                online_status = "NO";
                updateStatus(new String[]{ChatRoomId, edit_chat.getText().toString().trim(), UserId, Creation_by, online_status, Screen_type, PreferenceUtil.getCountryCode(this)});
            }
        }
        // The default back handling runs after the status request has been queued.
        return super.onKeyDown(keyCode, event);
    }

}
