package com.meltarel.app.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarel.app.R;

/**
 * Where the menu sends a user who has no vehicle yet, before the roadside services.
 */
public class AddVehicleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);
    }
}
