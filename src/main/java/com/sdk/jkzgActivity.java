package com.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;

import com.kevin.myapplication.R;
import com.sdk.utils.PrivateService;
import com.sdk.utils.PublicParams;

import java.util.ArrayList;
import java.util.List;

public class jkzgActivity extends Activity {

    public static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    activity.startActivity(new Intent().setClass(activity, SplashActivity.class));
                    activity.finish();
                    break;
                case 1:
                    // checkSelfPermission and requestPermissions exist only from Android M, so
                    // older versions go straight to the splash screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        activity.checkAndRequestPermission();
                    else {
                        activity.startActivity(new Intent().setClass(activity, SplashActivity.class));
                        activity.finish();
                    }

                    break;
                case 2:
                    PrivateService.ShowXY(activity);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When an existing task is brought to the front, this new copy closes at once so the
        // running one is not restarted.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.jkzg);
        TextView textView = findViewById(R.id.jkzg_text);
        textView.setText(textView.getText() + "\n"+ PublicParams.Copyright);
        activity = this;
        handler.sendEmptyMessageDelayed(2, 3000L);

    }

    public static jkzgActivity activity;


    private void checkAndRequestPermission() {

        List<String> lackedPermission = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // With nothing lacking, the splash screen opens after 1 ms. Otherwise the missing
        // permissions are requested under code 9.
        if (lackedPermission.size() == 0) {
            handler.sendEmptyMessageDelayed(0, 1L);
        } else {
            String[] request = new String[lackedPermission.size()];
            lackedPermission.toArray(request);
            requestPermissions(request, 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 权限请求返回，判断是否已经允许该权限
        if (requestCode == 9) {
            // Any result for code 9 moves on to the splash screen, whether the permissions were
            // granted or denied.
            handler.sendEmptyMessageDelayed(0, 1L);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Resources getResources() {
        // As in GameMainActivity, a default configuration is applied on each call, so font scale
        // and other user settings do not affect resource lookup.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}
