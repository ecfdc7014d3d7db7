/*
 * Loads the user's unused vouchers from the API, where the reply carries a deals list, and lists
 * them; a pull-to-refresh re-runs the request. A successful reply updates tab 0 of the hosting
 * UserDealActivity with the deal count and shows either the list or a plain placeholder. Each row
 * reports clicks with one of three action ids. These route to a dialog of voucher codes, a
 * business detail screen or a deal detail screen. The first fetch starts in onCreateView once the
 * views are bound.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.activity.UserDealActivity;
import vn.telvetor.telvetor.adapter.UserUnsedVoucherAdapter;
import vn.telvetor.telvetor.customClass.view.NonInterceptedViewPagerSwipeRefreshLayout;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.ListItemClickImp;
import vn.telvetor.telvetor.model.v2.Voucher;
import vn.telvetor.telvetor.model.v2.response.VoucherResponse;

public class UserUnusedVoucherFragment extends BaseFragment {
    /**
     * Action ids the adapter passes as the click id, and each one fixes the type of the object
     * sent with it: a List of Voucher for VIEWVOUCHER and a slug String for VIEWDEAL and VIEWBIZ.
     */
    public static final int ITEMCLICK_VIEWVOUCHER = 10;
    public static final int ITEMCLICK_VIEWDEAL = 11;
    public static final int ITEMCLICK_VIEWBIZ = 12;
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    String userToken;
    UserUnsedVoucherAdapter adapter;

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
    public static UserUnusedVoucherFragment newInstance(int sectionNumber) {
        UserUnusedVoucherFragment fragment = new UserUnusedVoucherFragment();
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

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserUnusedVouchers();
            }
        });

        // Stored once here, while the fetch itself reads the token from TelveTorApplication on
        // every call.
        userToken = TelveTorApplication.getUserToken();

        getUserUnusedVouchers();

        return rootView;
    }

    private void getUserUnusedVouchers() {
        // Asks for vouchers with the "unused" filter; onStart turns the spinner on.
        APIDataMethod.getUserVouchers(TelveTorApplication.getUserToken(), "unused", new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                swiper.setRefreshing(true);
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    // A detached fragment returns at once, and the finally block below still stops
                    // the spinner.
                    if (!isAdded()) return;
                    VoucherResponse response = (VoucherResponse) object;
                    // Emptiness is judged by the deals list; zero deals shows the placeholder,
                    // hides the subtext and sets the tab 0 count to 0.
                    if (response.deals.size() == 0) {
                        notfoundContainer.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        notfoundText.setText("Không có dữ liệu");
                        notfoundSubtext.setVisibility(View.GONE);
                        ((UserDealActivity) getContext()).updateTabTitle(0, 0);
                    } else {

                        notfoundContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        // The tab 0 title is updated with the deal count here, and with zero for an
                        // empty result. The host must be a UserDealActivity.
                        UserDealActivity activity = (UserDealActivity) getContext();
                        activity.updateTabTitle(0, response.deals.size());
                        // The adapter gets a weak reference to the context; its click callback
                        // carries an action id and an object whose type depends on that id.
                        adapter = new UserUnsedVoucherAdapter(response, new WeakReference<>(getContext()), new ListItemClickImp() {
                            @Override
                            public void onListItemClicked(int id, Object object) {
                                // Ids other than the three constants are ignored.
                                switch (id) {
                                    case ITEMCLICK_VIEWVOUCHER:
                                        List<Voucher> vouchers = (List<Voucher>) object;
                                        showVouchersList(vouchers);
                                        break;
                                    case ITEMCLICK_VIEWBIZ:
                                        Intent bizIntent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                                        bizIntent.putExtra("slug", (String) object);
                                        startActivity(bizIntent);
                                        break;
                                    case ITEMCLICK_VIEWDEAL:
                                        Intent intent = new Intent(getContext(), DealDetailActivityNew.class);
                                        intent.putExtra("slug", (String) object);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    // Any exception while building the list, including a failed cast of the reply
                    // or of the host, is shown as an error toast.
                    ToastUtil.showError(e);
                } finally {
                    // Runs on every path through onSuccess, including the early return, so the
                    // spinner is off after any successful reply.
                    swiper.setRefreshing(false);
                }
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void onFail(Throwable error) {
                // A failure stops the spinner and shows the error, and the list keeps whatever it
                // showed before.
                swiper.setRefreshing(false);
                ToastUtil.showError(error);
            }
        });
    }

    /**
     * Shows the codes of the given vouchers in a dialog titled with their count, closed by its
     * single button; for example, three vouchers give a title ending "(3)" and three rows.
     */
    private void showVouchersList(List<Voucher> vouchers) {
        try {
            // A null list gives a generic error toast and no dialog.
            if (vouchers == null) {
                ToastUtil.showError();
            } else {
                // An empty list shows a toast and the dialog still follows, titled with a count of
                // 0 and no rows.
                if (vouchers.size() == 0) {
                    ToastUtil.show(getString(R.string.kttmvcn));
                }
                // Codes are collected in the list's own order, one row per voucher, so duplicates
                // stay.
                List<String> voucherCodes = new ArrayList<>();
                for (Voucher voucher : vouchers) {
                    voucherCodes.add(voucher.getCode());
                }
                new MaterialDialog.Builder(getContext())
                        .title("Mã vouchers (" + voucherCodes.size() + ")")
                        .items(voucherCodes)
                        .positiveText(getContext().getString(R.string.dong))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged and reported with a
            // generic error toast.
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }
}
