/*
 * Shows the introduction layout with one start button that moves on to LoginActivity.
 */
package com.meltarel.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.R;

/**
 * Introduction for a user with no saved session: what the app offers, then on to sign-in.
 */
public class IntroductionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        findViewById(R.id.Button_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(IntroductionActivity.this, LoginActivity.class));
                // Finishing keeps the introduction out of the back stack, so Back from sign-in
                // does not return to it.
                finish();
            }
        });
    }
}
