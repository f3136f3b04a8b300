package com.sdk;

import static com.sdk.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.kevin.myapplication.R;
import com.sdk.utils.PublicParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Must be in the order the activity requests them, since assertArrayEquals compares by
     * position.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private jkzgActivity launch() {
        // Measured from before the build, so the wait covers only the part of the 3 s that setup
        // has not already used.
        long start = SystemClock.uptimeMillis();
        jkzgActivity activity = Robolectric.buildActivity(jkzgActivity.class).setup().get();
        idle(start + 2999 - SystemClock.uptimeMillis());
        // No dialog at 2999 ms but one at 3000 ms, which pins its delay to exactly 3 s.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(1);
        return activity;
    }

    private static AlertDialog agreement() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so the user must press Agree or Disagree.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void showsHealthAdviceWithCopyrightThenTheAgreement() {
        jkzgActivity activity = launch();
        String text = ((TextView) activity.findViewById(R.id.jkzg_text)).getText().toString();
        assertEquals(activity.getString(R.string.jkzg_text) + "\n" + PublicParams.Copyright, text);
        assertEquals(activity.getString(R.string.xy_text), shadowOf(agreement()).getMessage().toString());
    }

    @Test
    public void agreeAsksForMissingPermissionsThenSplashStartsTheGame() {
        jkzgActivity activity = launch();
        agreement().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // Even with all three denied, where -1 is PERMISSION_DENIED, the screen still moves on to
        // the splash.
        activity.onRequestPermissionsResult(9, PERMISSIONS, new int[]{-1, -1, -1});
        idle(1);
        assertTrue(activity.isFinishing());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        Activity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertTrue(splashActivity.isFinishing());
        assertEquals(GameMainActivity.class.getName(), shadowOf(splashActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeWithPermissionsGrantedGoesStraightToSplash() {
        jkzgActivity activity = launch();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        agreement().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        // With all permissions granted, no request is made at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheScreen() {
        jkzgActivity activity = launch();
        agreement().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
