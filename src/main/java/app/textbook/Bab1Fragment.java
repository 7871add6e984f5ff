/*
 * Shows bse.pdf starting at the page given by the hal_bab1 string: onCreateView inflates
 * fragment_bab1, retitles the host activity and configures its PDFView before loading.
 */
package app.textbook;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public class Bab1Fragment extends Fragment{
  public Bab1Fragment() {
    // Required empty public constructor
  }

  @SuppressLint("NewApi")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_bab1, container, false);
    FragmentActivity activity = getActivity();
    activity.setTitle(R.string.menu_bab1);
    PDFView pdfView = view.findViewById(R.id.pdfView);
    // Show bse.pdf from the assets, fitted to width
    PDFView.Configurator configurator = pdfView.fromAsset("bse.pdf");
    // hal_bab1 must hold a plain integer or parseInt throws; the value is a zero-based page index,
    // so "12" opens the thirteenth page.
    configurator.defaultPage(Integer.parseInt(getString(R.string.hal_bab1)));
    configurator.g = false;
    configurator.l = true;
    configurator.d = true;
    configurator.pageFitPolicy(FitPolicy.WIDTH);
    configurator.n = false;
    configurator.o = false;
    configurator.p = false;
    configurator.h = false;
    configurator.j = false;
    configurator.i = null;
    // load() passes the settings above to the view and starts loading, so any new option must be
    // set before this call.
    configurator.load();
    return view;
  }
}
