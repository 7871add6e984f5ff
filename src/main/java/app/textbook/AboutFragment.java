/*
 * Inflates the fragment_about layout and retitles the host activity with the about string; no
 * state is kept between calls.
 */
package app.textbook;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class AboutFragment extends Fragment {
  /**
   * The fragment manager recreates fragments through this no-argument constructor when restoring
   * them, so it must stay public.
   */
  public AboutFragment() {
    // Required empty public constructor
  }

  @SuppressLint("NewApi")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_about, container, false);
    FragmentActivity activity = getActivity();
    activity.setTitle(R.string.action_about);
    return view;
  }

}
