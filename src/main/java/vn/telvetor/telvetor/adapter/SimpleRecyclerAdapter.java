/*
 * Shows a list of strings in card rows, in one of two modes chosen by the constructor. The Context
 * constructor loads titles and subtitles from two string-array resources into static lists shared
 * by all instances. In that mode both texts are shown and row taps go to the registered
 * OnItemClickListener. The list constructor shows only titles from the given list, hides the
 * subtitle and sets no tap handling. getItemCount and onBindViewHolder both branch on isHomeList,
 * so they read the same source.
 */
package vn.telvetor.telvetor.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.R;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter<SimpleRecyclerAdapter.VersionViewHolder> {
    Context context;
    List<String> versionModels;
    Boolean isHomeList = false;
    OnItemClickListener clickListener;

    /**
     * These lists are static, so any instance's setHomeActivitiesList replaces the content that
     * every home-mode adapter reads; index i in both lists belongs to the same row.
     */
    public static List<String> homeActivitiesList = new ArrayList<>();
    public static List<String> homeActivitiesSubList = new ArrayList<>();

    public SimpleRecyclerAdapter(Context context)
    {
        isHomeList = true;
        this.context = context;
        setHomeActivitiesList(context);
    }

    public SimpleRecyclerAdapter(List<String> versionModels) {
        this.isHomeList = false;
        this.versionModels = versionModels;

    }

    public void setHomeActivitiesList(Context context)
    {
        String[] strings = context.getResources().getStringArray(R.array.home_activities);
        String[] subStrings = context.getResources().getStringArray(R.array.home_activities_subtitle);
        // the lists are static, so drop entries left by an earlier adapter
        homeActivitiesList.clear();
        homeActivitiesSubList.clear();
        // The loop runs over the title array, so the subtitle array must be at least as long, or
        // subStrings[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < strings.length; i ++)
        {
            homeActivitiesList.add(strings[i]);
            homeActivitiesSubList.add(subStrings[i]);
        }
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerlist_item, parent, false);
        return new VersionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {
        if(isHomeList)
        {
            holder.title.setText(homeActivitiesList.get(position));
            holder.subTitle.setText(homeActivitiesSubList.get(position));
        }
        else {
            holder.title.setText(versionModels.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; list mode with a null versionModels gives 0.
        return isHomeList ? (homeActivitiesList == null) ? 0 : homeActivitiesList.size() : (versionModels == null) ? 0 : versionModels.size();
    }


    /**
     * Must be called before a home-mode row is tapped, because onClick calls clickListener
     * directly.
     */
    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardItemLayout;
        TextView title, subTitle;

        public VersionViewHolder(View itemView) {
            super(itemView);
            cardItemLayout = (CardView) itemView.findViewById(R.id.cardlist_item);
            title = (TextView) itemView.findViewById(R.id.listitem_name);
            subTitle = (TextView) itemView.findViewById(R.id.listitem_subname);

            // isHomeList is read from the enclosing adapter, which needs VersionViewHolder to be
            // an inner, non-static class.
            if(isHomeList)
                itemView.setOnClickListener(this);
            else
                subTitle.setVisibility(View.GONE);
        }
        @Override
        public void onClick(View view) {
            // Passes the tapped row view and this holder's position to the listener.
            clickListener.onItemClick(view, getPosition());
        }
    }
}
