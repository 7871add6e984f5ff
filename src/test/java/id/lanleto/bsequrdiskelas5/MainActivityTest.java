/*
 * Checks MainActivity's visible behaviour under Robolectric: the start page, the options menu, the
 * Back key, ads and the page each drawer section opens. Every test gets a freshly set-up activity
 * from start, acts as a user would, and usually calls settle before asserting, because fragment
 * swaps, ad callbacks and drawer slides run through the main looper. The static settle is also
 * used by AppRunner, so changing its timing affects both. The small helpers read the frame
 * container and toolbar or drive the navigation menu. exitDialog is the shared assertion for the
 * exit prompt.
 */
package id.lanleto.bsequrdiskelas5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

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

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Recreated before every test by start, so tests share no activity state.
     */
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        // Runs the ad loads posted during setup, so every test begins with the banner visible and
        // the interstitial loaded, as startShowsHomePage and bannerShowsAndSponsorBarHides expect.
        settle(activity);
    }

    /**
     * Metode untuk menjalankan isi main looper satu detik ke depan, lalu frame berikutnya dari drawer
     * (yang digambar perangkat, tetapi tidak oleh Robolectric) agar drawer yang bergeser berhenti.
     */
    static void settle(MainActivity activity) {
        // idleFor advances the looper clock by one second and runs every task due within that
        // time, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.drawer_layout).computeScroll();
        // A plain idle then runs whatever the drawer scroll step posted, without moving the clock
        // further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whatever fragment currently occupies frame_container, or null if there is none.
     */
    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private CharSequence title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    /**
     * Triggers the item as a tap in the navigation menu would, without the drawer needing to be
     * open. A flags value of 0 asks for no special handling.
     */
    private void choose(int navId) {
        activity.navigationView.getMenu().performIdentifierAction(navId, 0);
    }

    /**
     * Fails unless the most recent dialog is still showing and its message equals
     * R.string.exit_message. Both the Exit menu item and Back on the home page are expected to
     * reach this dialog.
     */
    private Dialog exitDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.exit_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void startShowsHomePage() {
        assertTrue(page() instanceof HomeFragment);
        assertEquals(0, ((PDFView) page().getView()).getCurrentPage());
        assertEquals(activity.getString(R.string.nama_buku), title());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_home).isChecked());
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon() instanceof DrawerArrowDrawable);
        // The interstitial is already loaded because the settle in start ran its posted load
        // callback.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    // Menu pilihan

    @Test
    public void aboutOpensAboutPage() {
        shadowOf(activity).clickMenuItem(R.id.action_about);
        settle(activity);
        assertTrue(page() instanceof AboutFragment);
        assertEquals(activity.getString(R.string.action_about), title());
    }

    @Test
    public void rateOpensStorePageOfThisPackage() {
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store address ends in the application's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=id.lanleto.bsequrdiskelas5",
                intent.getDataString());
    }

    @Test
    public void shareStartsChooserOverSendOfShareText() {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Baca buku Buku Sekolah Kelas 5 "
                        + "https://play.google.com/store/apps/details?id=id.lanleto.bsequrdiskelas5",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitShowsExitDialog() {
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        exitDialog();
    }

    @Test
    public void exitConfirmEndsTheApp() {
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        AlertDialog dialog = (AlertDialog) exitDialog();
        // checkExit throws instead of letting System.exit stop the JVM that runs the tests.
        // checkPermission allows everything else, including restoring the previous manager in
        // finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs anything the click posted, in case the exit happens there rather than inside
            // performClick.
            shadowOf(Looper.getMainLooper()).idle();
            fail("the app did not end");
        } catch (SecurityException e) {
            // The message carries the status passed to System.exit, so this requires exit code 1.
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Besides exiting, the process is killed by its own pid, which Robolectric records in
        // ShadowProcess.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    // Tombol Back

    @Test
    public void backClosesOpenDrawer() {
        drawer.openDrawer(GravityCompat.START);
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(page() instanceof HomeFragment);
        // The check is written to pass both when no dialog was ever created and when one exists
        // but is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backGoesBackOnePage() {
        shadowOf(activity).clickMenuItem(R.id.action_about);
        settle(activity);
        // Back from About returns to Home and restores the book title instead of showing the exit
        // dialog.
        activity.onBackPressed();
        settle(activity);
        assertTrue(page() instanceof HomeFragment);
        assertEquals(activity.getString(R.string.nama_buku), title());
    }

    @Test
    public void backOnHomePageShowsExitDialogThatCancelCloses() {
        // On the home page with the drawer closed, Back shows the exit dialog rather than leaving.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) exitDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(activity);
        assertFalse(dialog.isShowing());
        assertTrue(page() instanceof HomeFragment);
    }

    // Iklan

    @Test
    public void bannerShowsAndSponsorBarHides() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerAdmob).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sponsor_bottom).getVisibility());
    }

    @Test
    public void failedBannerGivesWayToSponsorBar() {
        AdView banner = activity.findViewById(R.id.bannerAdmob);
        // The listener reacts at once: no settle is needed before checking that the banner is gone
        // and the sponsor bar shows.
        banner.getAdListener().onAdFailedToLoad(3);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sponsor_bottom).getVisibility());
    }

    @Test
    public void loadedInterstitialShowsBeforeSectionOpens() {
        // With an interstitial loaded, choosing a section shows the ad first.
        // executePendingTransactions proves the page has not changed yet. settle then runs the
        // posted onAdClosed, which opens Bab1Fragment.
        choose(R.id.nav_bab1);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(activity.interstitialAd.isLoaded());
        assertTrue(page() instanceof HomeFragment);
        settle(activity);
        assertTrue(page() instanceof Bab1Fragment);

        // No ad is loaded now, so the section opens without waiting. The following settle
        // completes a new ad load, leaving the interstitial ready again.
        choose(R.id.nav_bab2);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page() instanceof Bab2Fragment);
        settle(activity);
        assertTrue(activity.interstitialAd.isLoaded());
    }

    // Halaman buku

    @Test
    public void drawerOpensEachSectionAtItsPage() {
        // The three arrays run in parallel: index i gives the drawer item, the expected fragment
        // class, the title and the zero-based PDF page. For example, index 2 pairs nav_bab1 with
        // Bab1Fragment, menu_bab1 and page 2.
        int[] items = {R.id.nav_home, R.id.nav_daftarisi, R.id.nav_bab1, R.id.nav_bab2, R.id.nav_bab3,
                R.id.nav_bab4, R.id.nav_bab5, R.id.nav_bab6, R.id.nav_bab7, R.id.nav_bab8, R.id.nav_bab9};
        Class<?>[] pages = {HomeFragment.class, TableOfContentsFragment.class, Bab1Fragment.class,
                Bab2Fragment.class, Bab3Fragment.class, Bab4Fragment.class, Bab5Fragment.class,
                Bab6Fragment.class, Bab7Fragment.class, Bab8Fragment.class, Bab9Fragment.class};
        int[] titles = {R.string.nama_buku, R.string.menu_daftarisi, R.string.menu_bab1, R.string.menu_bab2,
                R.string.menu_bab3, R.string.menu_bab4, R.string.menu_bab5, R.string.menu_bab6,
                R.string.menu_bab7, R.string.menu_bab8, R.string.menu_bab9};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened first so the final assertion can show that choosing an item
            // closes it.
            drawer.openDrawer(GravityCompat.START);
            settle(activity);
            choose(items[i]);
            // This settle covers both paths: the first pick waits for the interstitial's posted
            // close, and later picks open directly.
            settle(activity);
            assertSame(pages[i], page().getClass());
            assertEquals(activity.getString(titles[i]), title());
            PDFView pdfView = (PDFView) page().getView();
            assertEquals(i, pdfView.getCurrentPage());
            // Every section shows the same 11-page document, opened at a different page.
            assertEquals(11, pdfView.getPageCount());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }
}
