/*
 * Shows the fragment_first_scroll_view layout and nothing else. It holds no state, binds no views
 * and handles no events; newInstance only calls the empty constructor.
 */
package vn.telvetor.telvetor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.telvetor.telvetor.R;

public class DummyViewFragment extends Fragment{
  public static Fragment newInstance() {
    DummyViewFragment fragment = new DummyViewFragment();

    return fragment;
  }

  public DummyViewFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_first_scroll_view, container, false);
    return view;
  }
}
