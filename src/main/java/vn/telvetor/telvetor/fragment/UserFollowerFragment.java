/*
 * Shows a follower tab that depends on login state. With no current user it shows a login prompt
 * whose tap opens LoginActivity, and it disables pull-to-refresh. With a user it sets up the list
 * with bottom spacing and a scroll listener that hides or shows the home bottom tab. Both
 * onCreateView and the refresh gesture then call getFollower, and refresh clears the adapter
 * first.
 */
package vn.telvetor.telvetor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.adapter.UserFollowerAdapter;
import vn.telvetor.telvetor.customClass.BottomOffsetDecoration;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.EndlessRecyclerOnScrollListener;

/**
 * Extends BaseFragment, whose mApplication is used for the current user and current activity.
 */
public class UserFollowerFragment extends BaseFragment {


    @BindView(R.id.notfound_icon)
    IconTextView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_container)
    RelativeLayout notfoundContainer;

    @BindView(R.id.home_feed_recyclerview)
    RecyclerView homeFeedRecyclerview;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;

    UserFollowerAdapter adapter;

    public static UserFollowerFragment newInstance() {
        UserFollowerFragment fragment = new UserFollowerFragment();
        return fragment;
    }

    public UserFollowerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_user_follower, container, false);
        ButterKnife.bind(this, v);

        // Login state is read once when the view is created, so logging in later does not switch
        // this view until it is recreated.
        if (mApplication.getCurrentUser() == null) {
            //not login yet, show not found
            notfoundContainer.setVisibility(View.VISIBLE);
            homeFeedRecyclerview.setVisibility(View.GONE);

            // Pull-to-refresh is turned off in the logged-out state, so the prompt cannot trigger
            // a load.
            swiper.setEnabled(false);
            notfoundText.setText(R.string.ban_can_dang_nhap);
            // Only the text is clickable, and the cast assumes the host activity is a
            // BaseActivity.
            notfoundText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Move to login activity
                    ((BaseActivity)getActivity()).changeActivity(getActivity(), LoginActivity.class);
                }
            });
        } else {
            //logined
            notfoundContainer.setVisibility(View.GONE);
            homeFeedRecyclerview.setVisibility(View.VISIBLE);
            // Raises the list above any overlapping sibling, such as the empty-state container, in
            // its parent's drawing order.
            homeFeedRecyclerview.bringToFront();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            homeFeedRecyclerview.setLayoutManager(layoutManager);
            //add bottom offset for the recyclerview
            float bottomOffsetFloat = getResources().getDimension(R.dimen.bottom_tab_height);
            int bottomOffset = (int) bottomOffsetFloat;
            BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(bottomOffset);
            homeFeedRecyclerview.addItemDecoration(bottomOffsetDecoration);
            // This listener is used only to hide or show the bottom tab while scrolling;
            // onLoadMore is empty, so no paging happens.
            EndlessRecyclerOnScrollListener feedScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onHide() {
                    // The cast fails when the current activity is not HomeActivityNew; the
                    // exception is logged and scrolling goes on unaffected.
                    try {
                        ((HomeActivityNew) mApplication.getCurrentActivity()).bottomTab.hideTab();
                    }catch (Exception ex){
                        LogUtil.e(ex);
                    }
                }

                @Override
                public void onShow() {
                    try{
                        ((HomeActivityNew)mApplication.getCurrentActivity()).bottomTab.showTab();
                    }catch (Exception ex){
                        LogUtil.e(ex);
                    }
                }

                @Override
                public void onLoadMore(int page) {
                }
            };
            homeFeedRecyclerview.addOnScrollListener(feedScrollListener);
            getFollower();

            swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clearing the adapter removes stale rows before the reload runs.
                    homeFeedRecyclerview.setAdapter(null);
                    getFollower();
                }
            });
        }

        return v;
    }

    private void getFollower(){
        try{
            mApplication.getCurrentUser();
        }catch (Exception ex){

            LogUtil.e(ex);
        }
    }

}
