// Stand-in for OPPO's ad SDK: the listener its Banner ad reports to.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener extends IBaseAdListener {
}
