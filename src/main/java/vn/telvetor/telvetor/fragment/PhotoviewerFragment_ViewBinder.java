package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

public final class PhotoviewerFragment_ViewBinder implements e_2<PhotoviewerFragment> {
  @Override
  public Unbinder bind(b_2 finder, PhotoviewerFragment target, Object source) {
    return new PhotoviewerFragment_ViewBinding<>(target, finder, source);
  }
}
