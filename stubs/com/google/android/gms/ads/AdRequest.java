/*
 * Stand-in untuk SDK iklan seluler (bukan SDK aslinya): permintaan iklan, yang di sini tidak
 * membawa apa pun.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** Permintaan dalam bentuk yang dimuat oleh iklan; di stand-in ini, permintaan itu sendiri. */
    public final AdRequest a = this;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
