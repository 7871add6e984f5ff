/*
 * Stand-in untuk SDK iklan seluler (bukan SDK aslinya): permintaan iklan, yang di sini tidak
 * membawa apa pun.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
