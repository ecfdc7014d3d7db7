package vn.telvetor.telvetor.fragment;

import android.content.Context;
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

/**
 * Lists the vouchers the user has already used. It inflates the unused-voucher layout and requests
 * vouchers with the "used" filter.
 */
public class UserUsedVoucherFragment extends BaseFragment {


  private static final String ARG_SECTION_NUMBER = "section_number";
  //region View Binders
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.swiper) NonInterceptedViewPagerSwipeRefreshLayout swiper;
  @BindView(R.id.notfound_icon) ImageView notfoundIcon;
  @BindView(R.id.notfound_text) TextView notfoundText;
  @BindView(R.id.notfound_subtext) TextView notfoundSubtext;
  @BindView(R.id.notfound_container) LinearLayout notfoundContainer;
  //endregion
  String userToken;
  UserUnsedVoucherAdapter adapter;
  public UserUsedVoucherFragment() {
  }

  public static UserUsedVoucherFragment newInstance(int sectionNumber) {
    UserUsedVoucherFragment fragment = new UserUsedVoucherFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_SECTION_NUMBER, sectionNumber);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    // The layout must contain every id bound in UserUsedVoucherFragment_ViewBinding, or binding
    // fails.
    View rootView = inflater.inflate(R.layout.fragment_user_unused_voucher, container, false);
    // Must run before recyclerView and swiper are used on the next lines, since they stay null
    // until bound.
    ButterKnife.bind(this, rootView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getUserUnusedVouchers();
      }
    });
    // The request reads the token from TelveTorApplication again on every call, not from this field.
    userToken = TelveTorApplication.getUserToken();
    getUserUnusedVouchers();

    return rootView;
  }

  private void getUserUnusedVouchers() {
    APIDataMethod.getUserVouchers(TelveTorApplication.getUserToken(), "used", new APIDataMethod.IDataGetter() {
      @Override public void onSuccess(Object data) {
        try {
          // The response can arrive after the fragment is detached. The finally block still runs
          // on this early return.
          if (!isAdded()) return;
          VoucherResponse response = (VoucherResponse) data;
          // An empty list hides the list and shows the not-found panel with a fixed message and no
          // subtext.
          if (response.deals.size() == 0){
            notfoundContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            notfoundText.setText("Không có dữ liệu");
            notfoundSubtext.setVisibility(View.GONE);
            ((UserDealActivity)getContext()).updateTabTitle(1, 0);
          } else {
            notfoundContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ((UserDealActivity)getContext()).updateTabTitle(1, response.deals.size());
            // A new adapter is built on every refresh and replaces the previous one.
            adapter = new UserUnsedVoucherAdapter(response, new WeakReference<Context>(getContext()), new ListItemClickImp() {
              @Override public void onListItemClicked(int action, Object data) {
                Intent intent;
                switch (action){
                  // The type of data depends on the action: a voucher list for
                  // ITEMCLICK_VIEWVOUCHER, a slug string for the two detail actions.
                  case ITEMCLICK_VIEWVOUCHER:
                    List<Voucher> vouchers = (List<Voucher>) data;
                    showVouchersList(vouchers);
                    break;
                  case ITEMCLICK_VIEWDEAL:
                    intent = new Intent(getContext(), DealDetailActivityNew.class);
                    intent.putExtra("slug", (String) data);
                    startActivity(intent);
                    break;
                  case ITEMCLICK_VIEWBIZ:
                    intent = new Intent(getContext(), LocalbizDetailActivityNew.class);
                    intent.putExtra("slug", (String) data);
                    startActivity(intent);
                    break;
                }
              }
            });
            recyclerView.setAdapter(adapter);
          }
        } catch (Exception e) {
          ToastUtil.showError(e);
        } finally {
          // Runs on success, on a caught exception and on the early return, so every onSuccess
          // path stops the spinner.
          swiper.setRefreshing(false);
        }
      }

      @Override public void onStart() {
        swiper.setRefreshing(true);
      }

      @Override public void onUnauthorized() {
      }

      @Override public void onFail(Throwable e) {
        swiper.setRefreshing(false);
        ToastUtil.showError(e);
      }
    });
  }



  /**
   * Action codes passed to onListItemClicked. Each one decides how data is cast.
   */
  public static final int ITEMCLICK_VIEWVOUCHER = 10;
  public static final int ITEMCLICK_VIEWDEAL = 11;
  public static final int ITEMCLICK_VIEWBIZ = 12;
  /**
   * null shows a generic error toast. An empty list shows a toast and still opens the dialog with
   * a count of 0.
   */
  private void showVouchersList(List<Voucher> vouchers){
    try{
      if(vouchers == null) {
        ToastUtil.showError();
      }
      else {
        if (vouchers.size() == 0) {
          ToastUtil.show(getString(R.string.kttmvcn));
        }
        List<String> codes = new ArrayList<>();
        for (Voucher v : vouchers) {
          codes.add(v.getCode());
        }
        // The title carries the code count, e.g. three vouchers gives "Mã vouchers (3)".
        new MaterialDialog.Builder(getContext()).title("Mã vouchers (" + codes.size() + ")").items(codes).positiveText(getContext().getString(R.string.dong)).onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
          }
        }).show();
      }
    }catch (Exception e){
      LogUtil.e(e);
      ToastUtil.showError();
    }
  }
}
