/*
 * Builds a swipeable spotlight of up to five deals, each page showing a deal's photo, prices,
 * discount and first review. The DealSpotlight constructor inflates the layout, binds views,
 * registers a page listener and calls getData, which trims the response to five results, hides
 * unused indicators and sets a PagerAdapter; getMainview installs a fresh adapter before returning
 * the root view. The adapter builds one DealSpotlightFragment per result, and each fragment fills
 * its views in onResume from the shared DealSpotlightResponse. The host fragment and the click
 * callback sit in static fields, so every fragment uses those of the most recently built
 * DealSpotlight.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.listener.SearchModuleImp;
import vn.telvetor.telvetor.model.v2.Deal;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.DealSpotlightResponse;

public class DealSpotlight {
  View mainview;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.content_container) RelativeLayout contentContainer;
  @BindView(R.id.placeholder_container) RelativeLayout placeholderContainer;
  /**
   * There are five page indicators, one per possible result; getData hides those past the result
   * count, and changeIndicatorPos highlights the current one.
   */
  @BindViews({R.id.ind_0, R.id.ind_1, R.id.ind_2, R.id.ind_3, R.id.ind_4}) View[] inds;
  PagerAdapter adapter;
  /**
   * Static, so fragments can reach the host without holding a reference; each constructor call
   * replaces it for every fragment.
   */
  static Fragment context;
  static SearchModuleImp callback;
  DealSpotlightResponse dealSpotlightResponse;

  public DealSpotlight(Fragment context, DealSpotlightResponse dealSpotlightResponse,
      SearchModuleImp callback) {
    mainview =
        LayoutInflater.from(context.getContext()).inflate(R.layout.deal_spotlight, null);
    ButterKnife.bind(this, mainview);
    this.callback = callback;
    this.context = context;
    this.dealSpotlightResponse = dealSpotlightResponse;

    // Keeps one page on each side of the current one alive, so neighbouring fragments keep their
    // views while the user swipes.
    viewPager.setOffscreenPageLimit(1);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // A result holds only a deal reference, which Parser.findDeal resolves against the
        // response's dealList.
        final Deal deal = Parser.findDeal(dealSpotlightResponse.dealList,
            dealSpotlightResponse.results.get(position).getDeal());
        LogUtil.d("onPageSelected : " + position);

        // The flag is set on the Deal before tracking, so an impression is sent at most once per
        // deal however often its page is selected.
        if (!deal.isViewByUser()) {
          deal.setViewByUser(true);
          SegmentHelper.trackDealImpression("deal-spotlight", deal);
        }

        changeIndicatorPos(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    getData();
  }

  public View getMainview() {
    // Clearing the adapter before setting a new one makes the ViewPager drop its existing pages,
    // so the returned view starts with freshly built fragments.
    viewPager.setAdapter(null);
    adapter = null;
    adapter = new PagerAdapter(context.getChildFragmentManager(), dealSpotlightResponse);
    viewPager.setAdapter(adapter);

    return mainview;
  }

  public void getData() {
    // Switches from the placeholder to the content area before any data is checked, so the content
    // area shows even if the code below throws.
    placeholderContainer.setVisibility(View.GONE);
    contentContainer.setVisibility(View.VISIBLE);

    try {
      // Only five indicators exist, so results past the fifth are removed from the end of the
      // shared list; for 7 results, indices 6 and then 5 are removed. This changes the list that
      // every fragment and adapter reads.
      if (dealSpotlightResponse.results.size() > 5) {
        for (int i = dealSpotlightResponse.results.size() - 1; i >= 5; i--) {
          dealSpotlightResponse.results.remove(i);
        }
      }

      // For 3 results, ind_3 and ind_4 are hidden; with 5 results none are.
      if (dealSpotlightResponse.results.size() < 5) {
        for (int i = dealSpotlightResponse.results.size(); i < 5; i++) {
          inds[i].setVisibility(View.GONE);
        }
      }

      adapter = new PagerAdapter(context.getChildFragmentManager(), dealSpotlightResponse);
      viewPager.setAdapter(adapter);
    } catch (Exception e) {
      LogUtil.e(e);
    }
  }

  /**
   * Resets all five indicators to the faded colour, then marks pos in white; pos must be below
   * five, which the trimming in getData ensures for pager positions.
   */
  private void changeIndicatorPos(int pos) {
    for (View v : inds) {
      v.setBackgroundColor(context.getResources().getColor(R.color.white_faded));
    }

    inds[pos].setBackgroundColor(context.getResources().getColor(R.color.white));
  }

  /**
   * One pager page, whose position and response are plain fields set by newInstance; its content
   * is refilled on every onResume.
   */
  public static class DealSpotlightFragment extends Fragment {
    @BindView(R.id.review_author_ava) RoundedImageView reviewAuthorAva;
    @BindView(R.id.loader) ProgressBar loader;
    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.deal_image) ImageView dealImage;
    @BindView(R.id.review_author_name) TextView reviewAuthorName;
    @BindView(R.id.deal_name) TextView dealName;
    @BindView(R.id.deal_price) TextView dealPrice;
    @BindView(R.id.deal_original_price) TextView dealOriginalPrice;
    @BindView(R.id.review_content) IconTextView reviewContent;
    @BindView(R.id.deal_view_deal_btn) TextView dealViewDealBtn;
    @BindView(R.id.review_container) RelativeLayout reviewContainer;
    @BindView(R.id.deal_discount_percent) TextView dealDiscountPercent;

    DealSpotlightResponse dealSpotlightResponse;
    int pos;
    private PrettyTime prettyTime;

    public static DealSpotlightFragment newInstance(int pos,
        DealSpotlightResponse dealSpotlightResponse) {
      LogUtil.d("newInstance: " + pos);
      DealSpotlightFragment f = new DealSpotlightFragment();

      f.pos = pos;
      f.dealSpotlightResponse = dealSpotlightResponse;
      // Using PrettyTime with a Vietnamese locale renders review times as relative phrases.
      f.prettyTime = new PrettyTime(new Locale("vi"));

      return f;
    }

    /**
     * Runs after onCreateView has bound the views, so setContent can fill them each time the page
     * resumes.
     */
    @Override public void onResume() {
      super.onResume();
      LogUtil.d("dealSpotlight: " + pos + " - " + (getView() == null));
      setContent();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Uses the host fragment's context while it is attached, otherwise the application context
      // from TelveTorApplication.
      Context context = DealSpotlight.context != null && DealSpotlight.context.getContext() != null ? DealSpotlight.context.getContext() : TelveTorApplication.get();
      View view = LayoutInflater.from(context).inflate(
          R.layout.item_deal_spotlight, container, false);
      ButterKnife.bind(this, view);
      return view;
    }

    private void setContent() {
      LogUtil.d("setContent dealSpotlight: " + pos + " - " + (getView() == null));
      // Skipped when no view or no response exists yet. The loader is shown until all fields are set.
      if (null != getView() && null != dealSpotlightResponse) {
        loader.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);

        // pos indexes the trimmed results list, and getCount reads the same list, so pos stays in
        // range.
        DealSpotlightResponse.DealSpotlightResult result = dealSpotlightResponse.results.get(pos);
        // get dealImage
        final Deal deal = Parser.findDeal(dealSpotlightResponse.dealList, result.getDeal());
        // Shows the deal's first photo, or the bundled default image when it has none.
        if (deal.getPhotos().size() > 0) {
          ImageUtil.setImage(dealImage, deal.getPhotos().get(0).getMediaId(), 1, 1);
        } else {
          dealImage.setImageResource(R.drawable.deal_default);
        }
        //get data
        dealName.setText(deal.getName());

        // Prices are cut to int before formatting and get the đ suffix; the discount gets a %
        // suffix.
        dealPrice.setText(StringHelper.getFormattedPrice(deal.getPrice().intValue()) + "đ");
        dealOriginalPrice.setText(
            StringHelper.getFormattedPrice(deal.getOriginalPrice().intValue()) + "đ");
        dealDiscountPercent.setText(deal.getDiscountPercentage() + "%");
        // ORing in the flag adds the strike-through and keeps any paint flags already set.
        dealOriginalPrice.setPaintFlags(
            dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        dealViewDealBtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Passes the deal slug to the static callback, which belongs to the most recently
            // built DealSpotlight.
            callback.onClick(deal.getSlug());
          }
        });

        // get reviewResult
        if (result.getReviews().size() > 0) {
          // Only the first review id is shown; it is resolved in reviewList, and its author id in
          // userList.
          Review review = Parser.findReview(dealSpotlightResponse.reviewList,
              (String) result.getReviews().get(0));
          final User reviewAuthor = Parser.findUser(dealSpotlightResponse.userList, review.getAuthor());
          reviewContainer.setVisibility(View.VISIBLE);

          ImageUtil.setUserImage(reviewAuthor, reviewAuthorAva, 1);
          reviewAuthorName.setText(reviewAuthor.getDisplayName());

          // DateTimeUlti parses the posted time string, and PrettyTime turns the resulting date
          // into a relative phrase.
          SpannableStringBuilder comment = buildCommentString(getContext(),
              review.getContent(), review.getRating(),
              prettyTime.format(DateTimeUlti.stringToDatetime(review.getPostedTime()).toDate()));

          reviewContent.setText(comment);
        } else {
          reviewContainer.setVisibility(View.GONE);
        }

        // Swaps the loader for the content only after every field has been set.
        loader.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Builds the review line as rating, star icon token, posted time and content, colouring the
     * rating green and the time and content white. Span offsets are counted on the raw text,
     * including the icon token.
     */
    public static SpannableStringBuilder buildCommentString(Context context, String content,
        int rating, String postedTime) {
      SpannableStringBuilder sb = new SpannableStringBuilder();

      sb.append("" + rating).append("  ").append("{fa-star #6FA545}");

      // Colours only the first character, which is the rating digit.
      sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, 1,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);

      String subString = " · " + postedTime + " · ";
      sb.append(subString);

      // offsets assume a one-digit rating: "N  {fa-star #6FA545} · " is 23 chars long
      sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
          2 + 21, 2 + 21 + postedTime.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

      subString = content;
      sb.append(subString);

      // With a 10-character postedTime, the time spans 23 to 33, the 3-character separator
      // follows, and the content starts at 36.
      sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
          2 + 21 + postedTime.length() + 3,
          2 + 21 + postedTime.length() + 3 + content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

      return sb;
    }
  }

  /**
   * Creates one DealSpotlightFragment per result through getItem, each sharing the same response
   * object.
   */
  public static class PagerAdapter extends FragmentStatePagerAdapter {
    DealSpotlightResponse dealSpotlightResponse;

    public PagerAdapter(FragmentManager fm, DealSpotlightResponse dealSpotlightResponse) {
      super(fm);
      this.dealSpotlightResponse = dealSpotlightResponse;
    }

    /**
     * Returning POSITION_NONE marks every existing page as changed, so any data-set change
     * rebuilds all the fragments.
     */
    @Override public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override public Fragment getItem(int pos) {
      return DealSpotlightFragment.newInstance(pos, dealSpotlightResponse);
    }

    @Override public int getCount() {
      return dealSpotlightResponse.results.size();
    }
  }
}
