/*
 * Shows a grid of eight category tiles and turns a tap into a category index. The constructor
 * inflates search_category and binds cat1–cat8 with ButterKnife, which also wires onClick. It then
 * reads eight names from string resources into catName and reports onDataLoaded(true) straight
 * away, since nothing is fetched. onClick maps tile cat_N to index N−1 for callback.onClick.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.listener.SearchModuleImp;

public class SearchCategory {

    SearchModuleImp callback;
    View mainview;
    private String[] catName = new String[8];
    Context context;

    @BindView(R.id.cat_1)
    RelativeLayout cat1;
    @BindView(R.id.cat_2)
    RelativeLayout cat2;
    @BindView(R.id.cat_3)
    RelativeLayout cat3;
    @BindView(R.id.cat_4)
    RelativeLayout cat4;
    @BindView(R.id.cat_5)
    RelativeLayout cat5;
    @BindView(R.id.cat_6)
    RelativeLayout cat6;
    @BindView(R.id.cat_7)
    RelativeLayout cat7;
    @BindView(R.id.cat_8)
    RelativeLayout cat8;

    public SearchCategory(Context context, SearchModuleImp callback) {
        mainview = LayoutInflater.from(context).inflate(R.layout.search_category, null);
        // Binding must come before any use of the cat fields; it also attaches the click listeners
        // that call onClick.
        ButterKnife.bind(this, mainview);
        this.callback = callback;
        this.context = context;

        catName[0] = context.getString(R.string.cafe);
        catName[1] = context.getString(R.string.qu_n_n);
        catName[2] = context.getString(R.string.nh_h_ng);
        catName[3] = context.getString(R.string.bar_pub);
        catName[4] = context.getString(R.string.qu_n_bia);
        catName[5] = context.getString(R.string.n_v_t);
        catName[6] = context.getString(R.string.ti_m_b_nh);
        catName[7] = context.getString(R.string.n_nhanh);
        // Called inside the constructor, so the callback fires before the caller holds the
        // returned object or its view.
        callback.onDataLoaded(true);
    }

    public View getMainview() {
        return mainview;
    }

    @OnClick({R.id.cat_1, R.id.cat_2, R.id.cat_3, R.id.cat_4, R.id.cat_5, R.id.cat_6, R.id.cat_7, R.id.cat_8})
    public void onClick(View view) {
        // Taps on cat_1 through cat_8 give 0 through 7 (cat_5 gives 4, for example); any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.cat_1:
                callback.onClick(0);
                break;
            case R.id.cat_2:
                callback.onClick(1);
                break;
            case R.id.cat_3:
                callback.onClick(2);
                break;
            case R.id.cat_4:
                callback.onClick(3);
                break;
            case R.id.cat_5:
                callback.onClick(4);
                break;
            case R.id.cat_6:
                callback.onClick(5);
                break;

            case R.id.cat_7:
                callback.onClick(6);
                break;
            case R.id.cat_8:
                callback.onClick(7);
                break;

        }

    }

}
