/*
 * Stand-in untuk SDK iklan seluler (bukan SDK aslinya): inisialisasi SDK, yang di sini hanya
 * menerima panggilan.
 */
package c.c.b.a.f.a;

import android.content.Context;

public final class x32 {

    private static final x32 INSTANCE = new x32();

    public static x32 a() {
        return INSTANCE;
    }

    /** Metode untuk inisialisasi SDK dengan app id; stand-in ini tidak perlu menyiapkan apa pun. */
    public void a(Context context, String appId, Object settings) {
    }
}
