/*
 * Walks the app from the launcher activity through the agreement dialog, the permission request,
 * the splash screen and the game screen. It prints each screen's texts with printViews so the flow
 * can be read in the test output. It asserts nothing: a null dialog or intent at any step ends the
 * run with an exception. Each step needs the one before it, because the next activity is built
 * from the intent the previous one started.
 */
package com.sdk;

import static com.sdk.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.utils.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as the launcher does and drives it as a user would, printing each screen. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        TestSupport.musicPlays();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.kevin.myapplication");
        // Takes the first activity that answers the launcher intent for the package; the run
        // assumes there is one.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        System.out.println("== launcher activity: " + launcher);
        Activity jkzg = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        printViews("health advice screen", jkzg.getWindow().getDecorView(), "");

        // The agreement dialog is expected 3 s after launch, as LaunchTest checks.
        idle(3000);
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== after 3 s, dialog: " + shadowOf(agreement).getTitle() + "\n" + shadowOf(agreement).getMessage());
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Taken from the last request, so every permission the app asked for gets granted,
        // whatever the list holds.
        String[] asked = shadowOf(jkzg).getLastRequestedPermission().requestedPermissions;
        System.out.println("== Agree pressed; permissions requested: " + String.join(", ", asked));
        shadowOf(jkzg.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every permission is
        // reported as granted.
        jkzg.onRequestPermissionsResult(9, asked, new int[asked.length]);
        idle(1);

        Intent splash = shadowOf(jkzg).getNextStartedActivity();
        System.out.println("== permissions granted; started " + splash.getComponent().getClassName() + "; health screen finishing: " + jkzg.isFinishing());
        // Built from the intent the health screen started, so the splash forwards to the game just
        // as it does on a device.
        Activity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent game = shadowOf(splashActivity).getNextStartedActivity();
        System.out.println("== splash started " + game.getComponent().getClassName() + "; splash finishing: " + splashActivity.isFinishing());
        GameMainActivity main = Robolectric.buildActivity(GameMainActivity.class, game).setup().get();
        idle(3000);
        printViews("game screen", main.getWindow().getDecorView(), "");

        // Index 0 is the template banner in AdManager; it is shown after 500 ms.
        AdManager.post_show_banner(0, 500L);
        idle(500);
        printViews("after AdManager.post_show_banner(0, 500)", main.getWindow().getDecorView(), "");
        // Waiting 1.2 s lets the 1 s delay pass before the dialog is read.
        AdManager.post_show_inter(1, 1000L);
        idle(1200);
        AlertDialog inter = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== after AdManager.post_show_inter(1, 1000): dialog showing: " + inter.isShowing() + ", \"" + shadowOf(inter).getMessage() + "\"");
        printViews("game screen under it", main.getWindow().getDecorView(), "");
        inter.dismiss();
        idle(1000);
        printViews("interstitial closed; game screen", main.getWindow().getDecorView(), "");

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== Back pressed; exit dialog showing: " + exit.isShowing() + ", \"" + shadowOf(exit).getMessage() + "\" ["
                + exit.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
    }

    /**
     * Prints the tree depth first, indenting each level two more spaces. Because indent is passed
     * down, a view that is not VISIBLE marks itself and all its descendants as hidden. TextViews
     * with empty text are not printed.
     */
    private static void printViews(String screen, View view, String indent) {
        if (screen != null) System.out.println("== " + screen + ":");
        if (view.getVisibility() != View.VISIBLE) indent += "(hidden) ";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printViews(null, ((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
