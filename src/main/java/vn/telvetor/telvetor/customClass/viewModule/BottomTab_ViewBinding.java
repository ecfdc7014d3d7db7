/*
 * Wires click handling for BottomTab. It finds the four tab backgrounds and the add button in the
 * source and gives each one a debouncing listener that passes the clicked view to
 * BottomTab.onClick. It sets no fields on the target; it keeps its own references to the five
 * views so that unbind can detach their listeners and clear them.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import vn.telvetor.telvetor.R;

public class BottomTab_ViewBinding<T extends BottomTab> implements Unbinder {
  protected T target;

  private View tab1BgView;

  private View tab2BgView;

  private View bottomAddBtnView;

  private View tab4BgView;

  private View tab5BgView;

  /**
   * findRequiredView fails with an error naming the onClick method if an id is absent, so all five
   * ids must exist in the source layout.
   */
  public BottomTab_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tab_1_bg, "method 'onClick'");
    tab1BgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_2_bg, "method 'onClick'");
    tab2BgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_add_btn, "method 'onClick'");
    bottomAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_4_bg, "method 'onClick'");
    tab4BgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_5_bg, "method 'onClick'");
    tab5BgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tab1BgView.setOnClickListener(null);
    tab1BgView = null;
    tab2BgView.setOnClickListener(null);
    tab2BgView = null;
    bottomAddBtnView.setOnClickListener(null);
    bottomAddBtnView = null;
    tab4BgView.setOnClickListener(null);
    tab4BgView = null;
    tab5BgView.setOnClickListener(null);
    tab5BgView = null;

    this.target = null;
  }
}
