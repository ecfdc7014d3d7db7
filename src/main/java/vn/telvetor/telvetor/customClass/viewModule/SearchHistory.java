/*
 * Lists saved search strings as tappable rows that send the chosen text to callback.onClick. The
 * constructor inflates search_history, binds container and loads the stored SearchText for this
 * context. It substitutes an empty one when none exists and builds the rows at once. Unlike the
 * other section classes, it never calls onDataLoaded.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.SearchText;

public class SearchHistory {

    SearchModuleImp callback;
    View mainview;
    Context context;

    @BindView(R.id.container)
    LinearLayout container;
    private SearchText searchText;

    public SearchHistory(Context context, SearchModuleImp callback) {
        mainview = LayoutInflater.from(context).inflate(R.layout.search_history, null);
        ButterKnife.bind(this, mainview);
        this.callback = callback;
        this.context = context;
        searchText = SearchText.getSearchText(context);
        // The empty fallback keeps setSearchHistory from failing on null; an empty list then hides
        // the view.
        if (searchText == null) {
            searchText = new SearchText(new ArrayList<String>());
        }

        setSearchHistory();

    }

    private void setSearchHistory() {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Clearing first lets the method run again without duplicating rows.
            container.removeAllViews();
            if (searchText.getTextStringList().size() == 0) {
                mainview.setVisibility(View.GONE);
            } else {
                mainview.setVisibility(View.VISIBLE);
                for (final String text : searchText.getTextStringList()) {
                    LogUtil.d("setSearchHistory: " + text);
                    View example = inflater.inflate(R.layout.item_search_history, null);
                    ((TextView) example.findViewById(R.id.search_history_text)).setText(text);
                    example.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onClick(text);
                        }
                    });

                    container.addView(example);
                }


            }
        } catch (Exception ex) {
            // Errors are only logged; the view keeps whatever rows were added before the failure.
            LogUtil.e(ex);
        }
    }

    /**
     * Hands the text to SearchText for storing but does not rebuild the rows shown here.
     */
    public void addSearchString(String text) {
        LogUtil.d("addSearchString: " + text);
        searchText.updateSearchText(text, context);
    }

    public View getMainview() {
        return mainview;
    }

}
