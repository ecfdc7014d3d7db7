/*
 * Connects ReviewCreateActivity to its layout: the constructor looks up each annotated view in
 * source, assigns it to the matching field and attaches click listeners that forward to the
 * activity's onClick, and unbind undoes all of it. The view fields keep the clicked views so
 * unbind can detach their listeners after the activity's fields are cleared. Binding needs the
 * layout to be set already, and unbind can succeed only once.
 */
package vn.telvetor.telvetor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import vn.telvetor.telvetor.R;

public class ReviewCreateActivity_ViewBinding<T extends ReviewCreateActivity> implements Unbinder {
  /**
   * The activity being bound; unbind nulls it, which marks this binding as spent.
   */
  protected T target;

  /**
   * Each of these holds a view carrying a forwarded click listener, kept only so unbind can remove
   * that listener.
   */
  private View view2131689673;

  private View view2131689895;

  private View view2131689907;

  private View view2131689898;

  private View view2131689899;

  private View view2131689900;

  private View view2131689901;

  private View view2131689902;

  public ReviewCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClick'");
    target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689673 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before its posted reset
    // runs, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for fields that have no click handler.
    target.headerText = finder.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    view = finder.findRequiredView(source, R.id.postbtn, "field 'postbtn' and method 'onClick'");
    target.postbtn = finder.castView(view, R.id.postbtn, "field 'postbtn'", TextView.class);
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.ratingText = finder.findRequiredViewAsType(source, R.id.rating_text, "field 'ratingText'", TextView.class);
    target.reviewEdittext = finder.findRequiredViewAsType(source, R.id.review_edittext, "field 'reviewEdittext'", EditText.class);
    target.bottomText = finder.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomText'", TextView.class);
    target.imageScrollerContainer = finder.findRequiredViewAsType(source, R.id.image_scroller_container, "field 'imageScrollerContainer'", LinearLayout.class);
    target.imageScroller = finder.findRequiredViewAsType(source, R.id.image_scroller, "field 'imageScroller'", HorizontalScrollView.class);
    view = finder.findRequiredView(source, R.id.addimagebtn, "field 'addimagebtn' and method 'onClick'");
    target.addimagebtn = finder.castView(view, R.id.addimagebtn, "field 'addimagebtn'", LinearLayout.class);
    view2131689907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addimageContainer = finder.findRequiredViewAsType(source, R.id.addimage_container, "field 'addimageContainer'", LinearLayout.class);
    target.ratingContainer = finder.findRequiredViewAsType(source, R.id.rating_container, "field 'ratingContainer'", LinearLayout.class);
    // Star views get a listener here but no field of their own; the same views are looked up again
    // for the stars array below.
    view = finder.findRequiredView(source, R.id.star_1, "method 'onClick'");
    view2131689898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_2, "method 'onClick'");
    view2131689899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_3, "method 'onClick'");
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_4, "method 'onClick'");
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_5, "method 'onClick'");
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order star_1..star_5 puts the first star at index 0, which onstarClick relies on when
    // filling stars 0..pos.
    target.stars = Utils.arrayOf(new ImageView[]{finder.findRequiredViewAsType(source, R.id.star_1, "field 'stars'", ImageView.class), finder.findRequiredViewAsType(source, R.id.star_2, "field 'stars'", ImageView.class), finder.findRequiredViewAsType(source, R.id.star_3, "field 'stars'", ImageView.class), finder.findRequiredViewAsType(source, R.id.star_4, "field 'stars'", ImageView.class), finder.findRequiredViewAsType(source, R.id.star_5, "field 'stars'", ImageView.class)});
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.backbtn = null;
    target.headerText = null;
    target.postbtn = null;
    target.header = null;
    target.ratingText = null;
    target.reviewEdittext = null;
    target.bottomText = null;
    target.imageScrollerContainer = null;
    target.imageScroller = null;
    target.addimagebtn = null;
    target.addimageContainer = null;
    target.ratingContainer = null;
    target.stars = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689907.setOnClickListener(null);
    view2131689907 = null;
    view2131689898.setOnClickListener(null);
    view2131689898 = null;
    view2131689899.setOnClickListener(null);
    view2131689899 = null;
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;

    this.target = null;
  }
}
