package com.meltarel.app.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarel.app.R;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.HashMap;

/**
 * Home of one section of the app, chosen by the extra "HomeType" (Services, Buy, AutoParts). Started
 * without it, it shows the section last opened, kept under the HomeType preference.
 */
public class HomeActivity extends AppCompatActivity {

    public static HashMap<Integer, String> Selected_Service = new HashMap<>();
    public static int position;
    public static int selectedId;

    String HomeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        HomeType = getIntent().getStringExtra("HomeType");
        if (HomeType == null) {
            HomeType = PreferenceUtil.getHomeType(this);
        } else {
            PreferenceUtil.setHomeType(this, HomeType);
        }
        ((TextView) findViewById(R.id.Text_title)).setText(HomeType);
    }
}
