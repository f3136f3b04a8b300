// Stand-in for OPPO's game SDK: the callback its exit dialog calls when the player confirms.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
