/*
 * Shows a business's photos in two columns, or an empty-state message when there are none.
 * onCreateView binds the views and sets the empty-state icon and text. onDataLoaded then receives
 * an Object[] holding a photo list and a LocalBiz, clears both columns, and either shows the empty
 * state or adds one thumbnail per photo, alternating columns. Tapping a thumbnail opens
 * PhotoviewerFragment at that photo's index, with the full list and the business.
 */
package vn.telvetor.telvetor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.LocalbizDetailActivityNew;
import vn.telvetor.telvetor.customClass.view.SquaredRoundedImageView;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.Photo;

public class BizDetail_PhotoFragment extends Fragment implements LocalbizDetailActivityNew.BizLoadedImp {


    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    public BizDetail_PhotoFragment() {
        // Required empty public constructor
    }

    public static BizDetail_PhotoFragment newInstance() {
        BizDetail_PhotoFragment fragment = new BizDetail_PhotoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_biz_photo, container, false);
        ButterKnife.bind(this, view);
        // The empty-state content is set once here; onDataLoaded only toggles visibility.
        notfoundIcon.setImageResource(R.drawable.image_e);
        notfoundText.setText("Địa điểm này chưa có ảnh nào");
        notfoundSubtext.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDataLoaded(Object object) {
        try {
            // Expects a two-element array of a List<Photo> and a LocalBiz. Another shape throws a
            // cast or index exception, which the catch logs.
            Object[] objects = (Object[]) object;
            List<Photo> photoList = (List<Photo>) objects[0];
            LocalBiz biz = (LocalBiz) objects[1];
            // Clears both columns before branching, so a reload with fewer photos or none leaves
            // no old thumbnails behind.
            leftLayout.removeAllViews();
            rightLayout.removeAllViews();

            // A null list and an empty list both show the empty state.
            if (photoList == null || photoList.size() == 0) {
                notfoundContainer.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
            } else {
                notfoundContainer.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                List<String> photoIds = new ArrayList<>();

                for (int i = 0; i < photoList.size(); i++) {
                    Photo photo = photoList.get(i);
                    photoIds.add(photo.getMediaId());
                    View view = inflater.inflate(R.layout.item_biz_photo, null);
                    SquaredRoundedImageView img = (SquaredRoundedImageView) view.findViewById(R.id.img);
                    ImageUtil.setSquareImage(img, photo.getMediaId(), 100);
                    // Even indices go left and odd go right. With 5 photos, indices 0, 2 and 4 go
                    // left and 1 and 3 go right, so the grid reads row by row.
                    if (i % 2 == 0) {
                        leftLayout.addView(view);
                    } else {
                        rightLayout.addView(view);
                    }
                    // A final copy of the loop index for the listener, which also captures
                    // photoList and biz.
                    final int index = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the viewer at the tapped photo through the fragment manager
                            // under the tag "photo".
                            PhotoviewerFragment.newInstance(photoList, biz,index).show(getFragmentManager(),"photo");
                        }
                    });
                }

            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
