// Stand-in for OPPO's ad SDK: the listener its Interstitial ad reports to.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {
}
