/*
 * Loads remote and fallback images into image views through Picasso and Glide. The three
 * six-argument setImage overloads do the real work. Each converts the requested dp size with
 * DeviceUlti.dpToPx, asks StringHelper for a sized media link and hands it to the shared Picasso
 * instance with placeholder and error drawables. The other setImage and setSquareImage overloads
 * only fill in equal sides or the default image_e_large drawables and forward. The setUserImage
 * pair picks an avatar in a fixed order: the profile picture, then a gender drawable when there is
 * no Facebook record, then the Facebook picture, and otherwise the male avatar. Failures are
 * logged and replaced by an error or avatar drawable.
 */
package vn.telvetor.telvetor.helper;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.customClass.view.SquaredImageView;
import vn.telvetor.telvetor.model.v2.User;

public class ImageUtil {

    private static final String TAG = "ImageUtil";
	/**
	 * Built once when the class is first loaded, so the application returned by
	 * TelveTorApplication.get() must already exist before any ImageUtil member is touched; every
	 * sized setImage overload reuses this instance.
	 */
	private static Picasso picasso = Picasso.with(TelveTorApplication.get());

    /**
     *
     *
     * Provides support for setting image into an imageview
     */


    /**
     * Loading Image Into Normal ImageView
     *
     * @param view
     * @param media_url
     * @param width
     * @param height
     */
    public static void setImage(ImageView view, String media_url, int width, int height, int loading_drawble,int error_drawable) {
        String link = null;
        try {
            // Width and height arrive in dp and are converted to pixels before they go into the
            // link, so the image is requested at the pixel size it will occupy on screen.
            link = StringHelper.buildMediaLink(DeviceUlti.dpToPx(width), DeviceUlti.dpToPx(height), media_url);
            // fit() waits until the view has been laid out and scales the image to its bounds, and
            // centerInside() keeps the whole image visible without cropping; the placeholder shows
            // while loading and the error drawable if the download fails.
            picasso.load(link).placeholder(loading_drawble).error(error_drawable).fit().centerInside().into(view);
            // Runs right after the request is queued, so a view a caller had hidden becomes
            // visible while the image may still be loading.
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any exception from building the link or starting the request is logged, and the
            // error drawable is set directly when there is a view to set it on.
            LogUtil.e(e);
            if(view != null)
            view.setImageResource(error_drawable);
        }
    }

    /**
     * For a RoundedImageView argument, overload resolution picks this more specific method; the
     * steps are the same as in the ImageView version.
     */
    public static void setImage(RoundedImageView view, String media_url, int width, int height, int loading_drawble,int error_drawable) {
        String link = null;
        try {
            link = StringHelper.buildMediaLink(DeviceUlti.dpToPx(width), DeviceUlti.dpToPx(height), media_url);
            picasso.load(link).placeholder(loading_drawble).error(error_drawable).fit().centerInside().into(view);
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.e(e);
            if(view != null)
                view.setImageResource(error_drawable);
        }
    }

    /**
     * Same steps again, taking a SquaredImageView.
     */
    public static void setImage(SquaredImageView view, String media_url, int width, int height, int loading_drawble,int error_drawable) {
        String link = null;
        try {
            link = StringHelper.buildMediaLink(DeviceUlti.dpToPx(width), DeviceUlti.dpToPx(height), media_url);
            picasso.load(link).placeholder(loading_drawble).error(error_drawable).fit().centerInside().into (view);
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.e(e);
            if(view != null)
                view.setImageResource(error_drawable);
        }
    }

    /**
     * The square variants pass one size for both sides, e.g. square 48 requests a 48 by 48 dp
     * image.
     */
    public static void setSquareImage(ImageView view, String media_url, int square, int loading_drawble,int error_drawable)
    {
        setImage(view, media_url, square, square, loading_drawble, error_drawable);
    }

    public static void setSquareImage(SquaredImageView view, String media_url, int square, int loading_drawble,int error_drawable)
    {
        setImage(view, media_url, square, square, loading_drawble, error_drawable);
    }

    /**
     * Uses image_e_large as both the placeholder and the error drawable.
     */
    public static void setSquareImage(RoundedImageView view, String media_url, int square)
    {
        setImage(view, media_url, square, square, R.drawable.image_e_large,R.drawable.image_e_large);
    }

    public static void setSquareImage(RoundedImageView view, String media_url, int square, int loading_drawable, int error_drawable)
    {
        setImage(view, media_url, square, square, loading_drawable, error_drawable);
    }

    public static void setSquareImage(ImageView view, String media_url, int square)
    {
        setImage(view, media_url, square, square, R.drawable.image_e_large,R.drawable.image_e_large);
    }

    /**
     * Defaults both drawables to image_e_large before forwarding to the full overload.
     */
    public static void setImage(ImageView view, String media_url, int width, int height) {
        setImage(view, media_url, width, height, R.drawable.image_e_large,R.drawable.image_e_large);
    }

    public static void setImage(RoundedImageView view, String media_url, int width, int height) {
        setImage(view, media_url, width, height, R.drawable.image_e_large,R.drawable.image_e_large);
    }

    public static void setUserImage(User myUser,ImageView view,int size)
    {
        try
        {
            // A non-empty profile picture wins over every other source; a null or empty string
            // falls through to the Facebook and gender checks.
            if(myUser.getProfilePicture() != null && !myUser.getProfilePicture().equals("")) {
                // This ImageView version loads through Glide, and dontAnimate makes the avatar
                // replace the placeholder without a cross-fade; the link is built with the fixed
                // value 100 through the two-argument buildMediaLink.
                Glide
                        .with(TelveTorApplication.get())
                        .load(StringHelper.buildMediaLink(100, myUser.getProfilePicture()))
                        .placeholder(R.drawable.avatar_male)
                        .error(R.drawable.avatar_male)
                        .dontAnimate()
                        .into(view);
            }
            else
            {
                // With no Facebook record the avatar comes from gender: exactly "male" gives
                // avatar_male, any other non-null value gives avatar_female, and null gives
                // avatar_male; e.g. "Male" yields avatar_female because equals is case-sensitive.
                if (myUser.getFacebook() == null) {
                    int res = R.drawable.avatar_male;

                    if (myUser.getGender() != null) {
                        if (myUser.getGender().equals("male")) {
                            res = R.drawable.avatar_male;
                        } else {
                            res = R.drawable.avatar_female;
                        }
                    } else {
                        res = R.drawable.avatar_male;
                    }
                    // Boxed to Integer so that Glide's load(Integer) treats the value as a
                    // drawable resource id.
                    Glide
                            .with(TelveTorApplication.get())
                            .load(Integer.valueOf(res))
                            .placeholder(R.drawable.avatar_male)
                            .error(R.drawable.avatar_male)
                            .dontAnimate()
                            .into(view);
                } else {
                    // The Facebook id replaces the {id} marker in the picture URL; a null or empty
                    // id sets the male avatar directly, without any load.
                    if (myUser.getFacebook().getFacebookId() != null && !myUser.getFacebook().getFacebookId().equals("")) {

                        Picasso.with(TelveTorApplication.get())
                                .load("https://graph.facebook.com/{id}/picture?type=large".replace("{id}", myUser.getFacebook().getFacebookId()))
                                .placeholder(R.drawable.avatar_male)
                                .error(R.drawable.avatar_male)
                                .into(view);

                    } else {
                        view.setImageResource(R.drawable.avatar_male);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, such as one from a null user, is logged and the view gets the male
            // avatar.
            LogUtil.e(e);
            view.setImageResource(R.drawable.avatar_male);
        }

    }

    /**
     * Follows the same source order as the ImageView version, but every load goes through Picasso
     * and none of them sets dontAnimate.
     */
    public static void setUserImage(User myUser,RoundedImageView view,int size)
    {
        try
        {
            if(myUser.getProfilePicture() != null && !myUser.getProfilePicture().equals("")) {
                Picasso.with(TelveTorApplication.get())
                        .load(StringHelper.buildMediaLink(100, myUser.getProfilePicture()))
                        .placeholder(R.drawable.avatar_male)
                        .error(R.drawable.avatar_male)
                        .into(view);
            }
            else
            {
                if (myUser.getFacebook() == null) {
                    int res = R.drawable.avatar_male;

                    if (myUser.getGender() != null) {
                        if (myUser.getGender().equals("male")) {
                            res = R.drawable.avatar_male;
                        } else {
                            res = R.drawable.avatar_female;
                        }
                    } else {
                        res = R.drawable.avatar_male;
                    }

                    // Picasso's load(int) takes the drawable resource id directly, so no boxing is
                    // needed here.
                    Picasso.with(TelveTorApplication.get())
                            .load(res)
                            .placeholder(R.drawable.avatar_male)
                            .error(R.drawable.avatar_male)
                            .into(view);
                } else {
                    if (myUser.getFacebook().getFacebookId() != null && !myUser.getFacebook().getFacebookId().equals("")) {

                        Picasso.with(TelveTorApplication.get())
                                .load("https://graph.facebook.com/{id}/picture?type=large".replace("{id}", myUser.getFacebook().getFacebookId()))
                                .placeholder(R.drawable.avatar_male)
                                .error(R.drawable.avatar_male)
                                .into(view);

                    } else {
                        view.setImageResource(R.drawable.avatar_male);
                    }
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.e(e);
            view.setImageResource(R.drawable.avatar_male);
        }

    }
}
