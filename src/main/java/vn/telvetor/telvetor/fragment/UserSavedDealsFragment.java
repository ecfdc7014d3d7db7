/*
 * Loads the current user's saved deals from the API and lists them, and a pull-to-refresh re-runs
 * the same request. A successful reply sets the count on tab 2 of the hosting UserDealActivity. It
 * then shows either the list or a placeholder naming the user, and tapping a deal opens its detail
 * screen by slug. The first fetch starts in onCreateView after the views are bound and the user is
 * read, and the success handler relies on both.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.activity.UserDealActivity;
import vn.telvetor.telvetor.adapter.UserDealAdapter;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.response.DealListResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class UserSavedDealsFragment extends BaseFragment {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Read once in onCreateView; only its display name is used, in the empty-state text.
     */
    LoginResponse user;
    UserDealAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiper)
    NonInterceptedViewPagerSwipeRefreshLayout swiper;

    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static UserSavedDealsFragment newInstance(int sectionNumber) {
        UserSavedDealsFragment fragment = new UserSavedDealsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_unused_voucher, container, false);
        ButterKnife.bind(this, rootView);

        // The layout manager is set before any fetch so that the adapter attached on success can
        // lay out its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserUnusedVouchers();
            }
        });

        // Must be set before the first fetch below, because an empty result reads the user's
        // display name.
        user = TelveTorApplication.getCurrentUser();

        getUserUnusedVouchers();

        return rootView;
    }

    /**
     * Requests the saved deals with the current token, read anew on every call, and drives the
     * refresh spinner from the callbacks; onStart turns the spinner on.
     */
    private void getUserUnusedVouchers() {
        APIDataMethod.getUserSavedDeals(TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                swiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object object) {
                // Returns early when the fragment is no longer attached, since the views and the
                // cast of the context below need a live host.
                if (!isAdded()) return;
                swiper.setRefreshing(false);
                DealListResponse response = (DealListResponse) object;
                // The host context must be a UserDealActivity; any other host makes this cast
                // throw.
                UserDealActivity activity = (UserDealActivity) getContext();
                // Tab 2 receives the saved-deal count, including 0 for an empty list.
                activity.updateTabTitle(2, response.deals.size());
                if (response.deals.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    notfoundContainer.setVisibility(View.VISIBLE);
                    // With no deals, the main text names the user and the subtext is hidden.
                    notfoundText.setText(user.user.getDisplayName() + " chưa có ưu đãi nào trong mục đã lưu.");
                    notfoundSubtext.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    notfoundContainer.setVisibility(View.GONE);
                    // The adapter gets a weak reference to the context and reports each click with
                    // the deal's slug as the object.
                    adapter = new UserDealAdapter(response, new WeakReference<>(getContext()), new ListItemClickImp() {
                        @Override
                        public void onListItemClicked(int id, Object object) {
                            Intent intent = new Intent(getContext(), DealDetailActivityNew.class);
                            // The click id is ignored, and the object must be the slug String or
                            // this cast throws.
                            intent.putExtra("slug", (String) object);
                            startActivity(intent);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable error) {
                // A failure stops the spinner and shows the error as a toast; the list keeps
                // whatever it showed before.
                swiper.setRefreshing(false);
                ToastUtil.showError(error);
            }
        });
    }
}
