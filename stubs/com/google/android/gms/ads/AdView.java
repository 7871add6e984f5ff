/*
 * Stand-in untuk SDK iklan seluler (bukan SDK aslinya): banner yang setiap permintaannya terisi,
 * kemudian di main looper, dengan iklan pengganti berupa satu blok warna polos.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private static final int PLACEHOLDER_COLOR = 0xFFFFB300;

    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(PLACEHOLDER_COLOR);
            adListener.onAdLoaded();
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
