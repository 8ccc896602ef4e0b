/*
 * Background service that, once started, reports the user's active status to the server about
 * every 30 seconds for 15 minutes. It then sends one final report and records the logout type as a
 * session expiry. onCreate creates the countdown, and each start command restarts it, so starting
 * the service again pushes the deadline back. The user id is read once, when the service is
 * created. The timer lives in a static field and is cancelled when the service is destroyed.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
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

public class service extends Service {
    /**
     * Static, so it belongs to the class rather than the instance; onCreate replaces it each time
     * the service is created.
     */
    public static CountDownTimer timer;
    /**
     * Timeout in seconds: 900 times 1000 gives 900000 ms, which is 15 minutes.
     */
    int timeout=900;
    String logoutType = "";
    String Login_Token,Token;
    String UserId = "";
    String logoutMsg=" ";
    ApiService apiService= ApiService.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        UserId= PreferenceUtil.getUserId(getApplicationContext());
        Log.e("StringUserId",":"+UserId);
        // Reports the active status every 30 seconds for the timeout period
        timer = new CountDownTimer(timeout * 1000, 30000) {

            public void onTick(long millisUntilFinished) {
                getActiveStatus();
                Log.v("Logout service starts", "Service Started" + "   timer: " + millisUntilFinished);
            }

            public void onFinish() {
                Log.v("Logout service stops", "Call Logout by Service");
                // Recorded before the final report, which carries the same parameters as each
                // tick.
                logoutType = "sessionExpired";
                getActiveStatus();
            }
        };
    }

    private void getActiveStatus(){
        HashMap<String, String> headers = new HashMap<>();
        // HTTP header names are case-insensitive, so these lowercase names match the capitalised
        // ones the activities send.
        headers.put("apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("apidate", KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserId);
        params.put("country_code",PreferenceUtil.getCountryCode(this));
        //making api call
        Call<ResponseClass> call =apiService.createFactoryApi().setActiveInactive(
                headers,params);

        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body()!=null){
                    int status=response.body().getSuccess();
                    if (status==1){
                        Log.e("MessageService",":"+response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }


    /**
     * Form-field variant of the status request. It posts only the user id through
     * WebServiceURL.ActiveInactiveStatus off the main thread and logs the reply's message. A null
     * reply or a missing message is caught and printed.
     */
    public class GetActiveStatus extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            WebServiceURL servicehandler = new WebServiceURL();
            List<NameValuePair> nameValuePairs = new ArrayList<>();

            nameValuePairs.add(new BasicNameValuePair("user_id", UserId));

            return servicehandler.ActiveInactiveStatus(nameValuePairs);

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                    Log.e("MessageService",":"+jsonObject.getString("message"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command restarts the timer, which resets the 15-minute deadline from that
        // moment; the ticks of the earlier start end.
        timer.cancel();
        timer.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling stops any further ticks and the final report once the service is stopped;
            // any error while cancelling is only printed.
            if (timer != null) {
                timer.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
