/*
 * Shows a deal's menu as a list of rows. onCreateView inflates the layout, binds its views and
 * keeps the inflater. onDealLoaded then rebuilds the list each time a deal arrives, so it relies
 * on onCreateView having run first. A deal with no menu switches the screen to a not-found message
 * in place of the card.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.response.DealResponse;

/**
 * The newInstance factory and the public constructor set no arguments, so the fragment has no
 * state until onDealLoaded is called.
 */
public class DealDetail_MenuFragment extends Fragment implements DealDetailActivityNew.DealLoadedListener {
    public static DealDetail_MenuFragment newInstance() {
        DealDetail_MenuFragment fragment = new DealDetail_MenuFragment();

        return fragment;
    }

    private LayoutInflater inflater;
    private Context context;

    @BindView(R.id.dealmenu_container)
    LinearLayout dealMenuContainer;

    // not found layout
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.card_container)
    CardView cardContainer;

    public DealDetail_MenuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for onDealLoaded, which inflates one row per menu entry after this method has
        // returned.
        this.inflater = inflater;
        this.context = container.getContext();
        View view = inflater.inflate(R.layout.fragment_deal_menu, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDealLoaded(DealResponse dealResponse) {
        try {
            // Cleared first so that a repeated onDealLoaded replaces the rows and does not append
            // to them.
            dealMenuContainer.removeAllViews();
            // A null or empty menu list shows the not-found panel with a fixed text and hides the
            // card; the subtext is hidden.
            if ((dealResponse.deal.getMenu()==null) || (dealResponse.deal.getMenu().size()==0)) {
                notfoundContainer.setVisibility(View.VISIBLE);
                cardContainer.setVisibility(View.GONE);
                notfoundIcon.setImageResource(R.drawable.deal_e);
                notfoundText.setText("Dữ liệu đang cập nhật");
                notfoundSubtext.setVisibility(View.GONE);
            } else {
                notfoundContainer.setVisibility(View.GONE);
                cardContainer.setVisibility(View.VISIBLE);
                for (Deal.Menu menu:dealResponse.deal.getMenu()) {
                    // Null entries are skipped and produce no row.
                    if (menu!=null) {
                        // Inflated without a parent; addView below attaches it to the container.
                        View row = inflater.inflate(R.layout.item_deal_detail_menu, null, false);
                        TextView name = (TextView) row.findViewById(R.id.deal_menu_name_text);
                        TextView unit = (TextView) row.findViewById(R.id.deal_menu_unit_text);
                        name.setTypeface(null, Typeface.BOLD);
                        name.setText(menu.getName());
                        unit.setText(menu.getUnit());
                        // Every row except the one at the list's last index gets a bottom border
                        // as a separator.
                        if (dealResponse.deal.getMenu().indexOf(menu) != (dealResponse.deal.getMenu().size() - 1)) {
                            row.setBackground(getResources().getDrawable(R.drawable.bottom_grey_border));
                        }
                        dealMenuContainer.addView(row);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, such as a null deal, is only logged. The views keep whatever state
            // they had reached, for example a cleared container with some rows added.
            LogUtil.e(ex);
        }
    }
}
