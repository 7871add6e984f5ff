package id.lanleto.bsequrdiskelas5;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.textbook.AboutFragment;
import app.textbook.Bab1Fragment;
import app.textbook.Bab2Fragment;
import app.textbook.Bab3Fragment;
import app.textbook.Bab4Fragment;
import app.textbook.Bab5Fragment;
import app.textbook.Bab6Fragment;
import app.textbook.Bab7Fragment;
import app.textbook.Bab8Fragment;
import app.textbook.Bab9Fragment;
import app.textbook.HomeFragment;
import app.textbook.TableOfContentsFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

/**
 * Activity Utama
 * <p>
 * Ini merupakan activity tempat aplikasi berjalan dari awal hingga akhir. Activity ini memiliki menu
 * sekaligus menampilkan banner admob dan juga menampilkan interstitial admob.
 */
public class MainActivity extends AdmobActivity implements NavigationView.OnNavigationItemSelectedListener {

    public InterstitialAd interstitialAd;
    public NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Banner Ad
        setUpBannerAd();
        //Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        loadInterstitialAd();
        //Listener Interstitial Ad
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Memberikan halaman pertama
        showHomeScreen();
    }

    /**
     * Metode untuk memberi perintah ketika user menekan tombol Back
     * <p>
     * Ketika di halaman tertentu, user menekan tombol Back, aplikasi akan menutup fragment yang
     * sekarang ditampilkan dan pindah pada fragment sebelumnya. Tetapi, jika di halaman awal maka
     * aplikasi akan menampilkan dialog konfirmasi untuk keluar (exit) dari aplikasi.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        /*
         * Jumlah backstack fragment
         * Jumlah backstack ini berfungsi untuk memeriksa apakah aplikasi di halaman awal atau tidak
         */
        int count = getSupportFragmentManager().getBackStackEntryCount();

        // Jika mendeteksi drawer yang terbuka kemudian tertutup,
        // Setelah itu memeriksa apakah di halaman awal atau tidak.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (count == 1) { // Jika di halaman awal, tampilkan dialog konfirmasi exit
            showExitDialog();
        } else { // Jika bukan di halaman awal, kembali ke fragment sebelum fragment ini
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Metode untuk menampilkan ikon di ActionBar
     * <p>
     * Metode ini akan menginisiasi ikon-ikon untuk kendali di lingkup Activity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Memanggil menu kendali dari main.xml
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Metode untuk mengendalikan ikon-ikon di ActionBar
     * <p>
     * Metode ini akan membuat beragam perintah kepada aplikasi ketika user menekan menu yang ada pada
     * ActionBar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Memangil halaman About
        if (id == R.id.action_about) {
            replaceFragment(new AboutFragment());
        } else if (id == R.id.action_rate) {
            // Memangil halaman rating pada PlayStore
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else if (id == R.id.action_share) {
            shareApp();
        } else if (id == R.id.action_exit) {
            showExitDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Metode untuk mengendalikan Drawer
     * <p>
     * Metode ini akan mengatur perintah kepada aplikasi ketika user menekan salah satu bab dari
     * halaman utama, table of contents, atau item lain pada drawer
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Identifikasi item drawer
        final int id = item.getItemId();

        if (id == R.id.nav_home) {
            replaceFragment(new HomeFragment());
            loadInterstitialAd();
        } else if (id == R.id.nav_daftarisi) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new TableOfContentsFragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new TableOfContentsFragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab1) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab1Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab1Fragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab2) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab2Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab2Fragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab3) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab3Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab3Fragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab4) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab4Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab4Fragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab5) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab5Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab5Fragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab6) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab6Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab6Fragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab7) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab7Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab7Fragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab8) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab8Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab8Fragment());
                    }
                });
            }
        } else if (id == R.id.nav_bab9) {
            if (!interstitialAd.isLoaded()) {
                replaceFragment(new Bab9Fragment());
                loadInterstitialAd();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        replaceFragment(new Bab9Fragment());
                    }
                });
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Metode untuk mengganti tampilan fragment pada activity
     * <p>
     * Metode ini akan dipanggil ketika perlu dilakukan penggantian fragment saat menjalankan
     * aplikasi.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Metode untuk menampilkan konten halaman utama aplikasi
     * <p>
     * Metode ini akan dipanggil ketika pertama kali aplikasi berjalan.
     */
    public void showHomeScreen() {
        navigationView.setCheckedItem(R.id.nav_home);
        replaceFragment(new HomeFragment());
    }

    /**
     * Metode untuk menampilkan dialog konfirmasi keluar aplikasi
     * <p>
     * Metode ini akan dipanggil ketika user sedang di halaman utama menu dan menekan tombol Back.
     */
    public void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        dialog.setTitle(R.string.exit_title);
        dialog.setMessage(R.string.exit_message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.exit_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        dialog.setNegativeButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.create().show();
    }

    /**
     * Metode untuk memuat Interstitial Admob
     * <p>
     * Metode ini digunakan sebagai pengatur ketika beberapa halaman tertentu harus menampilkan iklan
     * intertisial.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Metode untuk membagikan link aplikasi ke orang lain
     * <p>
     * Metode ini digunakan sebagai fungsi untuk membagikan link aplikasi melalui ikon di ActionBar.
     */
    public void shareApp() {
        String title = getResources().getString(R.string.nama_buku);
        String subtitle = getResources().getString(R.string.kelas_buku);
        String shareText = getResources().getString(R.string.share_text);
        String shareVia = getResources().getString(R.string.share_via);
        String message = shareText + " "
                + title + " "
                + subtitle + " "
                + "https://play.google.com/store/apps/details?id=" + getPackageName();
        String messageText = String.valueOf(Html.fromHtml(message));
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, messageText);
        startActivity(Intent.createChooser(sharingIntent, shareVia));
    }

}
