/*
 * RecyclerView adapter that supplies the city list of a MaterialDialog. City names and business
 * counts are read from two parallel resource arrays, matched by index. Each row shows the name and
 * its formatted count, and the current city gets a check icon and blue text. Rows stay unfilled
 * until the dialog has been set through setDialog. A tap on a row passes the dialog, the position
 * and the raw city name to the Callback.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDAdapter;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.SquaredImageView;
import vn.telvetor.telvetor.helper.StringHelper;

public class CitySelectAdapter extends RecyclerView.Adapter<CitySelectAdapter.SimpleListVH> implements MDAdapter {

    private Callback mCallback;
    private String[] mCities;
    private MaterialDialog dialog;
    private Context context;

    public CitySelectAdapter(Context context, Callback adapterCallback) {
        this.context = context;
        mCities = context.getResources().getStringArray(R.array.cities);
        // Both arrays are indexed by the same row position, and getItemCount uses the length of
        // mCities. The count array must therefore be at least as long as the city array, or
        // binding a row throws ArrayIndexOutOfBoundsException.
        mCitiesBizCount = context.getResources().getIntArray(R.array.cities_biz_count);
        mCallback = adapterCallback;
    }

    public String getItem(int index) {
        return mCities[index];
    }

    @Override
    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CitySelectAdapter.SimpleListVH onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_select, parent, false);
        return new SimpleListVH(v, this);
    }

    @Override
    public void onBindViewHolder(SimpleListVH holder, int index) {
        // The MDAdapter contract delivers the dialog through setDialog. Until that happens, bound
        // rows keep whatever the layout shows.
        if (dialog != null) {


            String currentCity = TelveTorApplication.getCurrentCity();

            // The current city is matched with a case-sensitive equals. Non-matching rows use
            // INVISIBLE rather than GONE, so the check icon still takes up its space and names
            // stay aligned.
            holder.iconCheck.setVisibility(currentCity.equals(mCities[index]) ? View.VISIBLE : View.INVISIBLE);
            // "Hồ Chí Minh", in any letter case, is shown with a "TP. " prefix on screen only.
            // getItem and the callback still return the stored name.
            holder.cityName.setText(mCities[index].equalsIgnoreCase("Hồ Chí Minh") ? "TP. " + mCities[index] : mCities[index]);
            holder.cityLocalbizCount.setText(StringHelper.getFormattedPrice(mCitiesBizCount[index]));

            holder.cityName.setTextColor(currentCity.equals(mCities[index]) ? context.getResources().getColor(R.color.app_blue) : context.getResources().getColor(R.color.app_black));
            holder.cityLocalbizCount.setTextColor(currentCity.equals(mCities[index]) ? context.getResources().getColor(R.color.app_blue) : context.getResources().getColor(R.color.app_black));
        }
    }

    @Override
    public int getItemCount() {
        return mCities.length;
    }

    public static class SimpleListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CitySelectAdapter adapter;

        @BindView(R.id.icon_check)
        SquaredImageView iconCheck;
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.city_localbiz_count)
        TextView cityLocalbizCount;

        public SimpleListVH(View itemView, CitySelectAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (adapter.mCallback != null) {
                // The callback receives the dialog set by setDialog and the name stored in
                // mCities, not the displayed text.
                adapter.mCallback.onMaterialListItemSelected(adapter.dialog, getAdapterPosition(), adapter.getItem(getAdapterPosition()));
            }
        }
    }

    /**
     * Business counts per city, at the same index as mCities, formatted for display by
     * StringHelper.getFormattedPrice.
     */
    private int[] mCitiesBizCount;


    /**
     * Implemented by the caller to learn which city was picked.
     */
    public interface Callback {
        void onMaterialListItemSelected(MaterialDialog dialog, int index, String item);
    }
}
