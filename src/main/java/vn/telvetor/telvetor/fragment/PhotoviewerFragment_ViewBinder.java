/*
 * Butter Knife binder for PhotoviewerFragment: bind returns a PhotoviewerFragment_ViewBinding,
 * which fills the fragment's annotated view fields from the given source.
 */
package vn.telvetor.telvetor.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoviewerFragment_ViewBinder implements ViewBinder<PhotoviewerFragment> {
  @Override
  public Unbinder bind(Finder finder, PhotoviewerFragment target, Object source) {
    return new PhotoviewerFragment_ViewBinding<>(target, finder, source);
  }
}
