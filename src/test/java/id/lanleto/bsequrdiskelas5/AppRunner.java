/*
 * Runs a single Robolectric test that replays a whitespace-separated list of actions against one
 * MainActivity and prints a text snapshot at the start and after each action. run sets up the
 * activity once, then alternates perform and show. perform turns an action name into the call a
 * user's tap would cause. show first settles the main looper and drawer through
 * MainActivityTest.settle, then reads the toolbar title, the current fragment, the bottom bar, the
 * drawer, any showing dialog and any started activity. The activity field is the only shared
 * state, so actions build on each other in the order given.
 */
package id.lanleto.bsequrdiskelas5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start: menjalankan MainActivity di Robolectric dan melakukan aksi dari properti sistem
 * {@code actions} satu per satu, lalu mencetak apa yang dilihat user setelah tiap aksi.
 * <p>
 * Aksi: item drawer ({@code nav_...}), item menu ({@code action_...}), {@code back},
 * {@code drawer} (membuka drawer), {@code positive} dan {@code negative} (tombol dialog). Kelas ini
 * tidak ikut uji biasa; README menjalankannya dengan {@code -Dtest=AppRunner}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    /**
     * Set once at the start of run and used by perform and show for the rest of the run.
     */
    private MainActivity activity;

    @Test
    public void run() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("start");
        // A missing property gives an empty string, whose split yields one empty token. The trim
        // stops leading whitespace from producing an empty first token, and \s+ lets actions be
        // separated by any run of spaces.
        for (String action : System.getProperty("actions", "").trim().split("\\s+")) {
            if (action.isEmpty()) {
                continue;
            }
            // Each snapshot is printed after the action it is labelled with.
            perform(action);
            show(action);
        }
    }

    /** Metode untuk melakukan satu aksi seperti yang dilakukan user. */
    private void perform(String action) {
        // The resource id is named exactly like the action, so "nav_bab1" resolves to
        // R.id.nav_bab1. getIdentifier returns 0 for names that are not ids, but only the nav_ and
        // action_ branches use the result.
        int id = activity.getResources().getIdentifier(action, "id", activity.getPackageName());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if (action.startsWith("nav_")) {
            // This check must run before the menu call, because opening a section while an
            // interstitial is loaded shows it and clears isLoaded, as MainActivityTest's
            // interstitial test checks.
            if (activity.interstitialAd.isLoaded()) {
                System.out.println("[" + action + "] an interstitial ad shows; the section opens when it closes");
            }
            activity.navigationView.getMenu().performIdentifierAction(id, 0);
        } else if (action.startsWith("action_")) {
            // Dispatches an options-menu selection for the id to the activity, as tapping that
            // toolbar menu item would.
            shadowOf(activity).clickMenuItem(id);
        } else if (action.equals("back")) {
            activity.onBackPressed();
        } else if (action.equals("drawer")) {
            // This only starts the slide; the settle at the top of show brings the drawer fully
            // open.
            drawer.openDrawer(GravityCompat.START);
        } else if (action.equals("positive") || action.equals("negative")) {
            if (action.equals("positive")) {
                // The output is flushed before the click because, as MainActivityTest checks, the
                // positive button of the exit dialog ends the process, and buffered output could
                // be lost.
                System.out.println("[positive] the app ends here, and with it the run");
                System.out.flush();
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(action.equals("positive")
                    ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            // Any other word fails the run here instead of producing a snapshot.
            throw new IllegalArgumentException("Unknown action: " + action);
        }
    }

    /** Metode untuk mencetak apa yang sekarang dilihat user. */
    private void show(String action) {
        // Settling first lets posted work such as fragment swaps, ad callbacks and drawer slides
        // finish, so the snapshot shows the state the user would see.
        MainActivityTest.settle(activity);
        StringBuilder out = new StringBuilder("[" + action + "]\n");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        out.append("  title: ").append(toolbar.getTitle()).append('\n');
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        out.append("  page: ").append(page.getClass().getSimpleName());
        // PDF pages are zero-based, so the start page prints "PDF page 0 of 11", matching the
        // values MainActivityTest expects.
        if (page.getView() instanceof PDFView) {
            PDFView pdfView = (PDFView) page.getView();
            out.append(", PDF page ").append(pdfView.getCurrentPage())
                    .append(" of ").append(pdfView.getPageCount());
        }
        // Only the banner is read because the bottom shows either it or the sponsor bar: a failed
        // banner goes GONE while sponsor_bottom becomes VISIBLE.
        boolean banner = activity.findViewById(R.id.bannerAdmob).getVisibility() == View.VISIBLE;
        out.append("\n  bottom: ").append(banner ? "banner" : "sponsor bar");
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        out.append("\n  drawer: ").append(drawer.isDrawerOpen(GravityCompat.START) ? "open" : "closed");
        // The latest dialog can be null, or already dismissed, for example after "negative", so
        // isShowing filters out a closed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n  dialog: ").append(((TextView) dialog.findViewById(R.id.alertTitle)).getText())
                    .append(" / ").append(((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // activity is printed only once, in the snapshot right after the action that started it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null) {
            out.append("\n  started: ").append(intent.getAction());
            if (intent.getData() != null) {
                out.append(' ').append(intent.getData());
            }
            // A chooser carries the real intent in EXTRA_INTENT. For share this prints the SEND
            // action and its text; other intents have no such extra, and the lookup returns null.
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (shared != null) {
                out.append(" of ").append(shared.getAction()).append(" \"")
                        .append(shared.getStringExtra(Intent.EXTRA_TEXT)).append('"');
            }
        }
        System.out.println(out);
    }
}
