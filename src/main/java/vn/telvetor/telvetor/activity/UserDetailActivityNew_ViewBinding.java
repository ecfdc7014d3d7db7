/*
 * Assigns UserDetailActivityNew's view fields from views found by id in the source and routes
 * clicks on the edit button to the activity's onClick. unbind reverses this. Every lookup is a
 * required one, so a missing id or a view of the wrong type fails during binding instead of
 * leaving a null field. The edit button's view is also kept separately so unbind can remove its
 * listener.
 */
package vn.telvetor.telvetor.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.R;

public class UserDetailActivityNew_ViewBinding<T extends UserDetailActivityNew> implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View headerUserEditbtnView;

  public UserDetailActivityNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.headerUserAva = finder.findRequiredViewAsType(source, R.id.header_user_ava, "field 'headerUserAva'", RoundedImageView.class);
    target.userFollowBtnImg = finder.findRequiredViewAsType(source, R.id.user_follow_btn_img, "field 'userFollowBtnImg'", ImageView.class);
    target.userFollowBtnText = finder.findRequiredViewAsType(source, R.id.user_follow_btn_text, "field 'userFollowBtnText'", TextView.class);
    target.headerUserFollowbtn = finder.findRequiredViewAsType(source, R.id.header_user_followbtn, "field 'headerUserFollowbtn'", LinearLayout.class);
    target.textView7 = finder.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    // Looked up once as a plain View because the same view serves both as a field and as a click
    // source. The description names both for the error message.
    View view = finder.findRequiredView(source, R.id.header_user_editbtn, "field 'headerUserEditbtn' and method 'onClick'");
    target.headerUserEditbtn = finder.castView(view, R.id.header_user_editbtn, "field 'headerUserEditbtn'", LinearLayout.class);
    headerUserEditbtnView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not start the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked view itself, whose id the activity's switch matches against
        // header_user_editbtn.
        target.onClick(view);
      }
    });
    target.followAbc = finder.findRequiredViewAsType(source, R.id.follow_abc, "field 'followAbc'", LinearLayout.class);
    target.headerUserStatistic = finder.findRequiredViewAsType(source, R.id.header_user_statistic, "field 'headerUserStatistic'", TextView.class);
    target.headerContent = finder.findRequiredViewAsType(source, R.id.header_content, "field 'headerContent'", RelativeLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.tabToolbar = finder.findRequiredViewAsType(source, R.id.tab_toolbar, "field 'tabToolbar'", Toolbar.class);
    target.tabTabs = finder.findRequiredViewAsType(source, R.id.tab_tabs, "field 'tabTabs'", TabLayout.class);
    target.tabCollapseToolbar = finder.findRequiredViewAsType(source, R.id.tab_collapse_toolbar, "field 'tabCollapseToolbar'", CollapsingToolbarLayout.class);
    target.htabAppbar = finder.findRequiredViewAsType(source, R.id.htab_appbar, "field 'htabAppbar'", AppBarLayout.class);
    target.htabViewpager = finder.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'htabViewpager'", ViewPager.class);
    target.htabMaincontent = finder.findRequiredViewAsType(source, R.id.htab_maincontent, "field 'htabMaincontent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerUserAva = null;
    target.userFollowBtnImg = null;
    target.userFollowBtnText = null;
    target.headerUserFollowbtn = null;
    target.textView7 = null;
    target.headerUserEditbtn = null;
    target.followAbc = null;
    target.headerUserStatistic = null;
    target.headerContent = null;
    target.header = null;
    target.tabToolbar = null;
    target.tabTabs = null;
    target.tabCollapseToolbar = null;
    target.htabAppbar = null;
    target.htabViewpager = null;
    target.htabMaincontent = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    headerUserEditbtnView.setOnClickListener(null);
    headerUserEditbtnView = null;

    this.target = null;
  }
}
