/*
 * Binds HomeActivityNew's views: the constructor finds each view by id in source, stores it in the
 * matching field of target and, for clickable views, installs a listener that forwards to
 * target.onClick. Each clickable view is also kept in a private field so unbind can remove its
 * listener. unbind clears the target's view fields and these references, and a second call throws
 * because target is then null.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import vn.telvetor.telvetor.R;

public class HomeActivityNew_ViewBinding<T extends HomeActivityNew> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the close button and the three
   * sheet buttons have no field on the target at all.
   */
  private View view2131689811;

  private View view2131689810;

  private View view2131689815;

  private View view2131689819;

  private View view2131689816;

  private View view2131689817;

  private View view2131689818;

  /**
   * A required view missing from source makes findRequiredView fail, with the quoted description
   * naming the field and method it was needed for.
   */
  public HomeActivityNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.home_header_search_btn, "field 'homeHeaderSearchBtn' and method 'onClick'");
    // castView checks that the view already found for the click listener is an ImageView before it
    // is stored.
    target.homeHeaderSearchBtn = finder.castView(view, R.id.home_header_search_btn, "field 'homeHeaderSearchBtn'", ImageView.class);
    view2131689811 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, then
    // passes the view to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.home_header_content, "field 'homeHeaderContent' and method 'onClick'");
    target.homeHeaderContent = finder.castView(view, R.id.home_header_content, "field 'homeHeaderContent'", LinearLayout.class);
    view2131689810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which finds and casts in one step.
    target.homeHeader = finder.findRequiredViewAsType(source, R.id.home_header, "field 'homeHeader'", RelativeLayout.class);
    target.headerContentText = finder.findRequiredViewAsType(source, R.id.header_content_text, "field 'headerContentText'", TextView.class);
    view = finder.findRequiredView(source, R.id.sheet, "field 'mSheetLayout' and method 'onClick'");
    // mSheetLayout is a plain View, so it is stored without a cast.
    target.mSheetLayout = view;
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.searchFrame = finder.findRequiredViewAsType(source, R.id.search_frame, "field 'searchFrame'", FrameLayout.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootview, "field 'rootView'", CoordinatorLayout.class);
    // The close button and the three sheet buttons are found only to attach the click forwarding.
    view = finder.findRequiredView(source, R.id.sheet_closebtn, "method 'onClick'");
    view2131689819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sheet_btn1, "method 'onClick'");
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sheet_btn2, "method 'onClick'");
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sheet_btn3, "method 'onClick'");
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field the constructor filled and removes each stored view's listener; meant to run
   * once per binding.
   */
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeHeaderSearchBtn = null;
    target.homeHeaderContent = null;
    target.homeHeader = null;
    target.headerContentText = null;
    target.mSheetLayout = null;
    target.toolbar = null;
    target.searchView = null;
    target.searchFrame = null;
    target.rootView = null;

    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
