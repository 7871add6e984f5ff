/*
 * Stand-in untuk SDK iklan seluler (bukan SDK aslinya): inisialisasi SDK, yang di sini hanya
 * menerima panggilan.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /** Metode untuk inisialisasi SDK dengan app id; stand-in ini tidak perlu menyiapkan apa pun. */
    public static void initialize(Context context, String appId) {
    }
}
