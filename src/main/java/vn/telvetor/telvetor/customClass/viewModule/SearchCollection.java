/*
 * Builds a two-column grid of collection cards from the collection API. The constructor inflates
 * search_collection and calls getData immediately, so the request starts with no separate call. A
 * non-null response goes to setMainView, which inflates one card per collection with its
 * Picasso-loaded image, title and count. It spreads the cards between col_1 and col_2 and gives
 * each a click that passes the collection's link target to callback.onClick. Each load reports its
 * outcome once through callback.onDataLoaded.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.Collection;
import vn.telvetor.telvetor.model.v2.response.CollectionResonse;

public class SearchCollection {
 SearchModuleImp callback;
    View mainview;
    Context context;
    public SearchCollection(Context context, SearchModuleImp callback) {
        mainview = LayoutInflater.from(context).inflate(R.layout.search_collection, null);

        this.callback = callback;
        this.context = context;
        getData();
    }

    public View getMainview() {
        return mainview;
    }

    /**
     * No exception escapes: a null collections list or a column view missing from the layout is
     * logged and reported as false.
     */
    private void setMainView(final CollectionResonse collectionResonseListResponse) {
        try {
            LinearLayout col1 = (LinearLayout) mainview.findViewById(R.id.col_1);
            LinearLayout col2 = (LinearLayout) mainview.findViewById(R.id.col_2);
            // An empty list adds no cards but still reports true, leaving the section visible and
            // blank.
            for (int i = 0; i < collectionResonseListResponse.collections.size(); i++) {

                final Collection value = collectionResonseListResponse.collections.get(i);

                View collectionView = LayoutInflater.from(context).inflate(R.layout.search_collection_item, null);
                //set image
                Picasso.with(context).load(value.getImageUrl()).into((RoundedImageView) collectionView.findViewById(R.id.collection_image));
                ((TextView) collectionView.findViewById(R.id.collection_name)).setText(value.getTitle());
                ((TextView) collectionView.findViewById(R.id.collection_quantity)).setText(value.getCount()+" "+context.getString(R.string.dia_diem));
                // Even indexes go left and odd ones right, so five collections put cards 0, 2 and
                // 4 in col_1 and cards 1 and 3 in col_2.
                if (i % 2 == 0) {
                    col1.addView(collectionView);
                } else {
                    col2.addView(collectionView);
                }

                // value is final for each iteration, so each card's listener keeps its own
                // collection.
                collectionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onClick(value.getLinkTo());
                    }
                });

            }

            callback.onDataLoaded(true);
        } catch (Exception ex) {
            LogUtil.e(ex);
            callback.onDataLoaded(false);
        }
    }

    private void getData() {


        APIDataMethod.getCollection(new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object dataObject) {
                // String.valueOf writes "null" for a null response instead of throwing.
                LogUtil.e(String.valueOf(dataObject));
                // A null success reports false. Unauthorized and failure also report false.
                if(dataObject==null){
                   callback.onDataLoaded(false);
                }else {
                    CollectionResonse collectionResonse = (CollectionResonse) dataObject;
                    setMainView(collectionResonse);
                }
            }

            @Override
            public void onUnauthorized() {
                callback.onDataLoaded(false);
            }

            @Override
            public void onFail(Throwable t) {
                callback.onDataLoaded(false);
            }
        });

    }
}
