/*
 * Wraps the shared search_result_module layout as a deal section. ButterKnife binds its title,
 * content layout and see-more button in the constructor. The see-more button reports
 * TOPDEAL_SEEMORE through the SearchModuleImp callback, and the logged-in user is read once at
 * construction. ItemViewHolder inflates an item_deal_used row and binds its views. Its follow
 * handler asks for login when no user was captured; otherwise it asks the server to save or unsave
 * the deal and calls getSavedDeal after success.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.customClass.view.FontText;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class TopDeal {

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.seemoreBtn)
    TextView seemoreBtn;
    @BindView(R.id.title)
    FontText title;

    SearchModuleImp callback;
    View mainview;
    Context context;

    /**
     * Tag sent to the callback when the see-more button is pressed.
     */
    public static final String TOPDEAL_SEEMORE = "TOPDEAL_SEEMORE";
    public static final String TOPDEAL_SEEDEAL = "TOPDEAL_SEEDEAL";

    public TopDeal(final Context context, final SearchModuleImp _callback) {
        mainview = LayoutInflater.from(context).inflate(R.layout.search_result_module, null);
        // Binding must come before any use of title, contentLayout or seemoreBtn, because those
        // fields stay null until it runs.
        ButterKnife.bind(this, mainview);
        mainview.findViewById(R.id.seemoreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _callback.onClick(TOPDEAL_SEEMORE);
            }
        });
        this.callback = _callback;
        this.context = context;
        // The user is captured only here. Nothing in this class refreshes it, so a later login or
        // logout does not change what the handlers see.
        this.user = TelveTorApplication.get().getCurrentUser();

        getSavedDeal(true, null, null);
    }

    private void getSavedDeal(final boolean isFirstRun, final ImageView imageView, final String dealId) {
        if (user == null) {

        }
    }

    /**
     * Ids of deals the user has saved, kept alongside the captured user.
     */
    private List<String> savedDealIds = new ArrayList<>();
    private LoginResponse user;

    public View getMainview() {
        return mainview;
    }

    public void setData() {

    }

    /**
     * Inner, non-static class that reads the enclosing TopDeal's context and user, so it can only
     * be created through a TopDeal instance.
     */
    public class ItemViewHolder {
        View itemView;

        @BindView(R.id.deal_image)
        RoundedImageView dealImage;
        @BindView(R.id.deal_name)
        TextView dealName;
        @BindView(R.id.deal_price)
        TextView dealPrice;
        @BindView(R.id.deal_original_price)
        TextView dealOriginalPrice;
        @BindView(R.id.deal_num_of_buyer)
        TextView dealNumOfBuyer;
        @BindView(R.id.followbtn_img)
        ImageView followbtnImg;
        @BindView(R.id.follow_btn)
        LinearLayout followBtn;

        public ItemViewHolder() {
            // Relies on the outer context, which the TopDeal constructor sets before any holder
            // can exist.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_deal_used, null);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Toggles whether a deal is saved. It requires context to be a BaseActivity when no user
         * was captured, because the login path casts it.
         */
        private void onFollowBtnPressed(final String dealId) {
            try {
                if (user == null) {
                    ((BaseActivity) context).showLoginDialog();
                } else {
                    // The request asks for the opposite of the current state. A deal already in
                    // the user's saved deals sends false, and otherwise sends true.
                    final boolean isSaved = user.user.getSavedDeals().contains(dealId);

                    APIDataMethod.saveDeal(dealId, TelveTorApplication.getUserToken(), !isSaved, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object o) {
                            try {
                                // Passes this row's follow image and the deal id on. Any exception
                                // here is logged and shown as a generic error toast.
                                getSavedDeal(false, followbtnImg, dealId);
                            } catch (Exception e) {
                                LogUtil.e(e);
                                ToastUtil.showError();
                            }
                        }

                        @Override
                        public void onUnauthorized() {
                        }

                        // Failures show an error toast built from the throwable. Unauthorized
                        // replies are ignored.
                        @Override
                        public void onFail(Throwable e) {

                            ToastUtil.showError(e);
                        }
                    });
                }
            } catch (Exception e) {
                // Errors thrown while starting the request are logged, and a generic error toast
                // is shown.
                LogUtil.e(e);
                ToastUtil.showError();
            }
        }
    }
}
