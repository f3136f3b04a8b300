/*
 * Initializes the game center SDK with the shared app secret from the given activity.
 */
package com.sdk.superfun;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;
import com.sdk.utils.PublicParams;

public class oppoManager {

    public static void onCreate(Activity activity) {
        GameCenterSDK.init(PublicParams.APP_SECRET, activity);
    }
}
