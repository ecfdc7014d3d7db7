/*
 * Shows the signed-in user's saved draft reviews in a list, read from the local DraftedReview
 * table and filtered by that user's id, with an empty-state panel when the user has none. onCreate
 * binds the views, sets up the toolbar and closes the screen if there is no current user. After
 * that, setContent reloads the list and builds a new adapter, both at creation and on every
 * resume. Editing a row opens ReviewCreateActivity for a result, and its return re-reads the
 * table. Deleting a row first asks for confirmation, then removes the draft from both the list and
 * the database.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.adapter.ReviewDraftAdapter;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.DraftedReview;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.config.Constant;

public class DraftReviewActivity extends BaseActivity {

    /**
     * Rows from the last query. The adapter and both click callbacks index into this list by
     * position, so it has to stay in step with what the adapter shows.
     */
    List<DraftedReview> draftedReviewList = new ArrayList<>();
    ReviewDraftAdapter adapter;
    LoginResponse loginResponse;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.notfound_icon)
    ImageView notfoundIcon;
    @BindView(R.id.notfound_text)
    TextView notfoundText;
    @BindView(R.id.notfound_subtext)
    TextView notfoundSubtext;
    @BindView(R.id.notfound_container)
    LinearLayout notfoundContainer;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;

    /**
     * Set to the tapped row's position on each edit click.
     */
    int edittedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_review);
        ButterKnife.bind(this);

        setStatusbarColor(R.color.app_base_color_dark);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.danh_gia_nhap);

        recylerview.setLayoutManager(new LinearLayoutManager(this));

        // Every query below filters on this user's id. Without a user the screen cannot load
        // anything, so it closes and returns before setContent runs.
        loginResponse = TelveTorApplication.getCurrentUser();
        if (loginResponse == null) {
            ToastUtil.showError();
            finish();
            return;
        }

        notfoundText.setText("Bạn chưa có đánh giá nháp nào cả!");
        // The empty-state panel keeps only its main message; the subtext line is hidden.
        notfoundSubtext.setVisibility(View.GONE);

        setContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in front, this screen is the current activity again, so a finished upload refreshes it.
        TelveTorApplication.setCurrentActivity(this);
        setContent();
    }

    /**
     * Re-queries the table and replaces the adapter outright, so any adapter state is rebuilt from
     * scratch. An exception is logged and leaves the views as they were.
     */
    public void setContent() {
        try {
            // For example, a user id of 42 matches only rows whose userId column is 42. The size
            // checks below handle the case where no rows come back.
            draftedReviewList = new Select().from(DraftedReview.class).where("userId = ?", loginResponse.getUserId()).execute();
            adapter = new ReviewDraftAdapter(this, draftedReviewList, loginResponse.getUser(), new ReviewDraftAdapter.DraftReviewItemClickedListener() {
                @Override
                public void onEditBtnClicked(int position) {
                    edittedPosition = position;
                    // launch edit review activity
                    startActivityForResult(new Intent(DraftReviewActivity.this, ReviewCreateActivity.class)
                                    .putExtra("dr", draftedReviewList.get(position).getUniqueId())
                            , Constant.REQUEST_EDIT_REVIEW);
                }

                @Override
                public void onDeleteBtnClicked(final int position) {
                    try {
                        showDialog("Xoá đánh giá", "Bạn muốn xoá đánh giá nháp này chứ?", "Xoá đánh giá", "Để sau", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                // remove(position) returns the removed row, and delete() then
                                // drops it from the database, so the list and the table lose the
                                // same draft. position is the one captured when the button was
                                // tapped.
                                draftedReviewList.remove(position).delete();
                                adapter.setModel(draftedReviewList);
                                adapter.notifyDataSetChanged();
                                ToastUtil.show("Đã xoá đánh giá nháp!");
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                            }
                        });
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }

                }
            });

            recylerview.setAdapter(adapter);

            // The two visibilities are always opposites: with 0 drafts the empty panel shows and
            // the list hides, and with 3 drafts it is the other way round.
            notfoundContainer.setVisibility(draftedReviewList.size() == 0 ? View.VISIBLE : View.GONE);
            recylerview.setVisibility(draftedReviewList.size() == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // This branch runs whatever the resultCode is, so even a cancelled edit re-reads the
            // table. Unlike setContent, it keeps the existing adapter and only swaps its model.
            case Constant.REQUEST_EDIT_REVIEW:
                try {
                    draftedReviewList = new Select().from(DraftedReview.class).where("userId = ?", loginResponse.getUserId()).execute();
                    adapter.setModel(draftedReviewList);
                    adapter.notifyDataSetChanged();

                    notfoundContainer.setVisibility(draftedReviewList.size() == 0 ? View.VISIBLE : View.GONE);
                    recylerview.setVisibility(draftedReviewList.size() == 0 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply finishes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
