/*
 * Checks the two fields when the button is pressed, then posts phone, password and the stored
 * country code with the key and date headers. The response callback is where the session gets
 * written. On success it stores the user's id, name, phone, token and vehicle flag through
 * PreferenceUtil, then opens the menu in a cleared task, so later screens read those values from
 * preferences. A null body and a network failure show the same connection message. Any other
 * answer shows the backend's message.
 */
package com.meltarel.app.Activity.CommonPages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarel.app.Activity.NewScreenActivity;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.UserData;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with phone number and password. On success the user and the session token of this sign-in are
 * stored and the main menu opens; the backend's message is shown otherwise.
 */
public class LoginActivity extends AppCompatActivity {

    EditText Edit_phone, Edit_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Edit_phone = findViewById(R.id.Edit_phone);
        Edit_password = findViewById(R.id.Edit_password);

        findViewById(R.id.Button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone is trimmed. The password is sent exactly as typed, so leading or
                // trailing spaces count.
                String phone = Edit_phone.getText().toString().trim();
                String password = Edit_password.getText().toString();
                // Only the first empty field is reported, and no request is made until both fields
                // have text.
                if (phone.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter your phone number", Toast.LENGTH_LONG).show();
                } else if (password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter your password", Toast.LENGTH_LONG).show();
                } else {
                    userLogin(phone, password);
                }
            }
        });
    }

    private void userLogin(String phone, String password) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Apikey", KeyGenerationClass.getEncryptedKey());
        params.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        Call<ResponseClass> callApi = ApiService.getInstance().createFactoryApi().userLogin(params, map);
        callApi.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() == null) {
                    // A null body, as for an HTTP error status, gets the same message as a failed
                    // connection.
                    Toast.makeText(LoginActivity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
                } else if (response.body().getSuccess() == 1) {
                    // Every field is written before the menu starts, because the menu and later
                    // screens read them from preferences.
                    UserData user = response.body().getResult().getUserData();
                    PreferenceUtil.setUserId(LoginActivity.this, user.getUserId());
                    PreferenceUtil.setUserName(LoginActivity.this, user.getUserName());
                    PreferenceUtil.setPhone(LoginActivity.this, user.getPhone());
                    PreferenceUtil.setAccessTokenFromServer(LoginActivity.this, user.getLoginToken());
                    // The vehicle flag is stored as the backend sends it. AddVehicleActivity later
                    // overwrites it with "Y".
                    PreferenceUtil.setUserHasCar(LoginActivity.this, user.getHasVehicle());
                    Intent intent = new Intent(LoginActivity.this, NewScreenActivity.class);
                    // Clearing the task leaves nothing behind the menu, so Back from the menu
                    // exits the app instead of returning to sign-in.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("Failure", ":" + t);
                Toast.makeText(LoginActivity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
