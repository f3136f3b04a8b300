/*
 * Forwards straight to GameMainActivity and finishes itself, so it never stays open.
 */
package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent().setClass(this, GameMainActivity.class));
        finish();
    }
}
