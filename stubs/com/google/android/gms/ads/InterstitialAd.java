/*
 * Stand-in untuk SDK iklan seluler (bukan SDK aslinya): iklan layar penuh yang setiap permintaannya
 * terisi, kemudian di main looper; iklan yang ditampilkan langsung ditutup, dan itu juga dilaporkan
 * kemudian di main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Metode untuk memberi ad unit id; di sini setiap unit terisi sama. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Metode untuk memuat iklan bagi permintaan. */
    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    /** Metode untuk menampilkan iklan yang sudah dimuat, yang lalu ditutup user. */
    public void show() {
        loaded = false;
        handler.post(() -> adListener.onAdClosed());
    }
}
