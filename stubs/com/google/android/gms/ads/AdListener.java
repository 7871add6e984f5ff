/*
 * Stand-in untuk SDK iklan seluler (bukan SDK aslinya): pendengar kejadian sebuah iklan.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
