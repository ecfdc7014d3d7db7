/*
 * Lists a deal's terms of use as formatted rows, reusing the menu screen's layouts. onDealLoaded
 * builds the full list of strings first: the usable date range, four yes/no terms filled into
 * string resources, and the deal's non-empty extra terms. It then inflates one row per non-empty
 * string, showing it as HTML with a capitalised first letter. onCreateView must have run first,
 * since it supplies the inflater and the bound container.
 */
package vn.telvetor.telvetor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.response.DealResponse;

public class DealDetail_TermOfUseFragment extends Fragment implements DealDetailActivityNew.DealLoadedListener {
    public static DealDetail_TermOfUseFragment newInstance() {
        DealDetail_TermOfUseFragment fragment = new DealDetail_TermOfUseFragment();

        return fragment;
    }

    private LayoutInflater inflater;
    private Context context;

    /**
     * The layout is fragment_deal_menu, so the container id is the menu one; this is the only view
     * bound here.
     */
    @BindView(R.id.dealmenu_container)
    LinearLayout dealTOUContainer;

    public DealDetail_TermOfUseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.context = container.getContext();
        View view = inflater.inflate(R.layout.fragment_deal_menu, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDealLoaded(DealResponse dealResponse) {
        try {
            // Emptied first so that calling onDealLoaded again replaces the rows.
            dealTOUContainer.removeAllViews();
            List<String> termOfUses = new ArrayList<>();
            // The date range is wrapped in <b> tags, which Html.fromHtml below renders as bold.
            termOfUses.add("Thời gian áp dụng: <b>"+ StringHelper.formatDatetime(dealResponse.deal.getUsableFrom()) + " - " + StringHelper.formatDatetime(dealResponse.deal.getUsableTo())+"</b>");
            // Each resource holds a "[]" marker that is replaced: here with bold R.string.da when
            // VAT is included, or bold R.string.chua when it is not.
            termOfUses.add(getString(R.string.gia_bao_gom_vat).replace("[]", dealResponse.deal.getVatIncluded() ? "<b>"+getString(R.string.da)+"</b>" : "<b>"+getString(R.string.chua)+"</b>"));
            // A true flag leaves the marker empty. A false flag puts bold R.string.khong plus a
            // trailing space in its place, so the sentence reads as a negation.
            termOfUses.add(getString(R.string.gioi_han_so_voucher).replace("[]", dealResponse.deal.getMultipleVouchersPerBill() ? "" : "<b>"+getString(R.string.khong)+"</b> "));
            termOfUses.add(getString(R.string.ap_dung_voi_khuyen_mai_khac).replace("[]", dealResponse.deal.getUsedWithOtherPromotions() ? "" : "<b>"+getString(R.string.khong)+"</b> "));
            termOfUses.add(getString(R.string.ap_dung_cho_mua_mang_ve).replace("[]", dealResponse.deal.getAppliedForTakeaway() ? "" : "<b>"+getString(R.string.khong)+"</b> "));
            // If getOtherTerms returns null, the loop throws, and the catch below logs it. No rows
            // are added, because rows are only created after the list is complete.
            for (String term: dealResponse.deal.getOtherTerms()) {
                if ((term != null) && (term.length()>0)) termOfUses.add(term);
            }

            for (int i = 0; i < termOfUses.size(); i++) {
                String term = termOfUses.get(i);
                if ((term!=null) && (term.length()>0)) {
                    View row = inflater.inflate(R.layout.item_deal_detail_menu, null, false);
                    TextView name = (TextView) row.findViewById(R.id.deal_menu_name_text);
                    TextView unit = (TextView) row.findViewById(R.id.deal_menu_unit_text);
                    // The length check above makes substring(0, 1) valid; for example, "abc"
                    // becomes "Abc", while a term that starts with a tag keeps its "<" unchanged.
                    name.setText(Html.fromHtml(term.substring(0, 1).toUpperCase() + term.substring(1)));
                    // Terms use only the name text, so the second column is hidden.
                    unit.setVisibility(View.GONE);
                    // The last row gets no bottom border; the loop index gives the row position.
                    if (i != (termOfUses.size() - 1)) {
                        row.setBackground(getResources().getDrawable(R.drawable.bottom_grey_border));
                    }
                    dealTOUContainer.addView(row);
                }
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }
}
