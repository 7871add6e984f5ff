package id.lanleto.bsequrdiskelas5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Activity dengan banner admob
 * <p>
 * Activity ini adalah parent activity yang memungkinkan child class untuk menampilkan banner
 * admob.
 */
public class AdmobActivity extends AppCompatActivity {

    /**
     * Metode untuk menampilkan banner admob.
     * <p>
     * Metode ini dipanggil dari onCreate pada MainActivity.
     */
    public void setUpBannerAd() {
        // Inisialisasi SDK iklan
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        final AdView adView = findViewById(R.id.bannerAdmob);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Sponsor bottom
        final RelativeLayout sponsor_bottom = findViewById(R.id.sponsor_bottom);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
                sponsor_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                sponsor_bottom.setVisibility(View.GONE);
            }
        });
    }
}
