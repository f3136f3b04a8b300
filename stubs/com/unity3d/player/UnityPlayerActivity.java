// Stand-in for the Unity engine's UnityPlayerActivity: an Activity whose content is one empty
// FrameLayout where the game would draw. The engine itself is not part of this project.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Unlike Unity's, forwards no pause or resume.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
