/*
 * Binds SearchCategory's eight category tiles to the inflated view and routes their clicks to its
 * onClick, then undoes both on unbind. The constructor repeats one pattern per tile, cat_1 to
 * cat_8, and keeps each view in a private field so unbind can remove its listener. unbind clears
 * the target's fields, detaches the listeners and drops the target, so a binding can be unbound
 * only once.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class SearchCategory_ViewBinding<T extends SearchCategory> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a binding that has been released.
   */
  protected T target;

  private View view2131689950;

  private View view2131689952;

  private View view2131689954;

  private View view2131689956;

  private View view2131689958;

  private View view2131689960;

  private View view2131689962;

  private View view2131689964;

  public SearchCategory_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if cat_1 is missing from the layout; the message names both the field
    // and the onClick method that need it.
    view = finder.findRequiredView(source, R.id.cat_1, "field 'cat1' and method 'onClick'");
    target.cat1 = finder.castView(view, R.id.cat_1, "field 'cat1'", RelativeLayout.class);
    // Kept so unbind can clear this listener after target.cat1 has been nulled.
    view2131689950 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // itself on a later main-thread post, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so SearchCategory.onClick can tell the tiles apart by id.
        target.onClick(p0);
      }
    });
    // The same lookup, cast, store and listener steps for cat_2; the remaining tiles follow in the
    // same order.
    view = finder.findRequiredView(source, R.id.cat_2, "field 'cat2' and method 'onClick'");
    target.cat2 = finder.castView(view, R.id.cat_2, "field 'cat2'", RelativeLayout.class);
    view2131689952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cat_3, "field 'cat3' and method 'onClick'");
    target.cat3 = finder.castView(view, R.id.cat_3, "field 'cat3'", RelativeLayout.class);
    view2131689954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cat_4, "field 'cat4' and method 'onClick'");
    target.cat4 = finder.castView(view, R.id.cat_4, "field 'cat4'", RelativeLayout.class);
    view2131689956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cat_5, "field 'cat5' and method 'onClick'");
    target.cat5 = finder.castView(view, R.id.cat_5, "field 'cat5'", RelativeLayout.class);
    view2131689958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cat_6, "field 'cat6' and method 'onClick'");
    target.cat6 = finder.castView(view, R.id.cat_6, "field 'cat6'", RelativeLayout.class);
    view2131689960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cat_7, "field 'cat7' and method 'onClick'");
    target.cat7 = finder.castView(view, R.id.cat_7, "field 'cat7'", RelativeLayout.class);
    view2131689962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cat_8, "field 'cat8' and method 'onClick'");
    target.cat8 = finder.castView(view, R.id.cat_8, "field 'cat8'", RelativeLayout.class);
    view2131689964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call; checking first also keeps the stored view fields from being used
    // after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cat1 = null;
    target.cat2 = null;
    target.cat3 = null;
    target.cat4 = null;
    target.cat5 = null;
    target.cat6 = null;
    target.cat7 = null;
    target.cat8 = null;

    // Removing the listeners stops a later tap from calling onClick on a target whose tile fields
    // are already null.
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
    view2131689952.setOnClickListener(null);
    view2131689952 = null;
    view2131689954.setOnClickListener(null);
    view2131689954 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
    view2131689958.setOnClickListener(null);
    view2131689958 = null;
    view2131689960.setOnClickListener(null);
    view2131689960 = null;
    view2131689962.setOnClickListener(null);
    view2131689962 = null;
    view2131689964.setOnClickListener(null);
    view2131689964 = null;

    // Nulling the target last arms the check above against any repeat call.
    this.target = null;
  }
}
