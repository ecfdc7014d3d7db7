/*
 * Builds a search-result section that lists local businesses. The constructor inflates the shared
 * search_result_module layout once. setData then fills its content layout with one
 * item_localbiz_new row per business. Callers place the view returned by getMainview, and they may
 * call setData again, because each call clears the old rows before adding new ones. Clicks go to
 * the SearchModuleImp callback: the see-more button sends the SEARCH_SUGGEST_LOCALBIZ_SEEMORE
 * string, and each row sends its own LocalBiz object. Any exception while filling the view is
 * logged and swallowed, which leaves whatever rows were already added.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.FontText;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.LocalBiz;

public class SearchSuggestionLocalbiz {
    SearchModuleImp callback;
    View mainview;
    Context context;

    public static final String SEARCH_SUGGEST_LOCALBIZ = "SEARCH_SUGGEST_LOCALBIZ";
    /**
     * Tag sent to callback.onClick when the see-more button is pressed, so the listener can tell
     * this action apart from a row click.
     */
    public static final String SEARCH_SUGGEST_LOCALBIZ_SEEMORE = "SEARCH_SUGGEST_LOCALBIZ_SEEMORE";

    public SearchSuggestionLocalbiz(Context context, SearchModuleImp _callback) {
        // Inflated with a null parent, so the view has no layout params until the caller adds it
        // to a container.
        mainview = LayoutInflater.from(context).inflate(R.layout.search_result_module, null);
        callback = _callback;
        this.context = context;
    }

    public View getMainview() {
        return mainview;
    }

    public void setData(final List<LocalBiz> listLocalBiz){
        try {
            // A null or empty list hides the whole section rather than showing an empty header. A
            // later call with items makes it visible again.
            if(listLocalBiz==null || listLocalBiz.size() == 0){
                mainview.setVisibility(View.GONE);
            }else {
                FontText title = mainview.findViewById(R.id.title);
                LinearLayout contentLayout = mainview.findViewById(R.id.contentLayout);
                TextView seemoreBtn = mainview.findViewById(R.id.seemoreBtn);

                title.setText(context.getString(R.string.dia_diem));
                if (listLocalBiz.size()==0){
                    mainview.setVisibility(View.GONE);
                }else {
                    mainview.setVisibility(View.VISIBLE);
                    // The header puts the count before the label. For example, 3 businesses give
                    // "3 " followed by the dia_diem string, which replaces the plain label set
                    // just above.
                    title.setText(listLocalBiz.size()+ " " + context.getString(R.string.dia_diem));
                    // Setting a listener replaces any earlier one, so repeated setData calls never
                    // stack see-more handlers.
                    seemoreBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onClick(SEARCH_SUGGEST_LOCALBIZ_SEEMORE);
                        }
                    });
                    // Clearing first stops repeated setData calls from piling up rows from earlier
                    // results.
                    contentLayout.removeAllViews();

                    for (final LocalBiz item : listLocalBiz){
                        final View view = LayoutInflater.from(context).inflate(R.layout.item_localbiz_new, null);

                        // When there is no main photo, the layout's own default image stays in
                        // place.
                        if (item.getMainPhoto()!=null) {
                            ImageUtil.setSquareImage((RoundedImageView) view.findViewById(R.id.biz_ava), item.getMainPhoto(), 70);
                        }

                        TextView rate_text = ((TextView) view.findViewById(R.id.biz_rate));
                        view.findViewById(R.id.biz_heart_btn).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.biz_name)).setText(item.getName());
                        // A null rating is written back into the LocalBiz as 0. The comparisons
                        // below unbox the Float, so without this they would throw. Note that this
                        // changes the caller's object.
                        if(item.getRating()==null){
                            item.setRating(0f);
                        }
                        // Positive ratings show one decimal place, so 3.46 becomes "3.5" using the
                        // default locale's decimal separator. Zero or below shows a dash
                        // placeholder instead.
                        if(item.getRating()>0){
                            rate_text.setText(String.format("%.1f",item.getRating()));
                        }else {
                            rate_text.setText("  -  ");
                        }
                        ((TextView) view.findViewById(R.id.biz_address)).setText(item.getAddress());
                        view.findViewById(R.id.biz_rate_count).setVisibility(View.GONE);

                        // The background is picked by rating range: at most 0, (0,1], (1,2],
                        // (2,3], (3,4], and above 4. The ranges do not overlap, so any non-NaN
                        // rating sets exactly one drawable. For example, 3.5 falls in (3,4] and
                        // gets the _4 drawable.
                        if (item.getRating()<=0){
                            rate_text.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_minus_1));
                        }
                        if (item.getRating()<=1 && item.getRating()>0){
                            rate_text.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_1));
                        }if (item.getRating()>1 && item.getRating()<=2){
                            rate_text.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_2));
                        }if (item.getRating()>2 && item.getRating()<=3){
                            rate_text.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_3));
                        }if (item.getRating()>3 && item.getRating()<=4){
                            rate_text.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_4));
                        }if (item.getRating()>4){
                            rate_text.setBackground(context.getResources().getDrawable(R.drawable.biz_rate_round_corner_5));
                        }
                        // Padding is set again after setBackground, because setting a background
                        // drawable can replace the view's padding with the drawable's own.
                        rate_text.setPadding(DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5), DeviceUlti.dpToPx(7), DeviceUlti.dpToPx(5));
                        // Each listener captures its own final item, so a click reports the
                        // LocalBiz of the row that was tapped.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onClick(item);
                            }
                        });
                        contentLayout.addView(view);
                    }
                }


            }
        }catch (Exception e){
            // Errors are only logged. The section keeps the visibility and rows it had when the
            // exception happened.
            LogUtil.e(e);
        }
    }
}
