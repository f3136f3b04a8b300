/*
 * Five callbacks carry no data; only onAdFailed passes a message.
 */
package com.sdk.ads;

public interface ILocalNativeListener {
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();
}
