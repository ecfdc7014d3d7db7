/*
 * Models a user both as a Gson-parsed server object and as an ActiveAndroid row, with one column
 * per stored field. Static helpers pick a user out of an envelope reply by id. Each update method
 * sends one API request with an anonymous Refresh. Its apply writes the returned list or count
 * into this object, and Refresh then reports to the caller's listener. Changes stay in memory
 * until save is called.
 */
package vn.telvetor.telvetor.model.v2;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.listener.UserUpdateListener;
import vn.telvetor.telvetor.model.v2.common.Key;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.DealListResponse;
import vn.telvetor.telvetor.model.v2.response.LocalBizListResponse;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;
import vn.telvetor.telvetor.model.v2.response.ReviewListResponse;
import vn.telvetor.telvetor.model.v2.response.UserListResponse;

/**
 * A user as the server sends it. The logged-in user is also kept in the "User" table; facebook is
 * kept in its own table and attached after loading.
 */
@Table(name = "User")
public class User extends Model {
    /**
     * Stored in a userId column, because ActiveAndroid's Model already owns a column for its own
     * row id.
     */
    @Column(name = "userId")
    private String _id;
    @Column(name = "slug")
    private String slug;
    @Column(name = "displayName")
    private String displayName;
    @Column(name = "email")
    private String email;
    @Column(name = "emailVerified")
    private boolean emailVerified;
    /**
     * Starts as "", so an unset gender reads as empty text.
     */
    @Column(name = "gender")
    private String gender = "";
    @Column(name = "city")
    private String city;
    /**
     * An ISO date-time, or "" when not set.
     */
    @Column(name = "birthDate")
    private String birthDate = "";
    @Column(name = "phoneNumber")
    private String phoneNumber;
    /**
     * A media id, or "".
     */
    @Column(name = "profilePicture")
    private String profilePicture;
    @Column(name = "signupSource")
    private String signupSource;
    /**
     * Boxed, so it is null when the server sends no count.
     */
    @Column(name = "reviewsCount")
    private Integer reviewsCount;
    /**
     * The list columns hold user, business, review or deal ids; setters replace a whole list at
     * once.
     */
    @Column(name = "followers")
    private List<String> followers = new ArrayList<>();
    @Column(name = "following")
    private List<String> following = new ArrayList<>();
    @Column(name = "likedBizs")
    private List<String> likedBizs = new ArrayList<>();
    @Column(name = "likedReviews")
    private List<String> likedReviews = new ArrayList<>();
    @Column(name = "savedDeals")
    private List<String> savedDeals = new ArrayList<>();
    @Column(name = "savedReviews")
    private List<String> savedReviews = new ArrayList<>();
    /**
     * Primitive counts read 0 when absent.
     */
    @Column(name = "orderCount")
    private int orderCount;
    @Column(name = "unusedVouchersCount")
    private int unusedVouchersCount;
    @Column(name = "localBizsLikedCount")
    private int localBizsLikedCount;
    private Facebook facebook;
    /**
     * Set by the server on the sign-in that created the account.
     */
    public boolean isNewUser;

    /**
     * ActiveAndroid builds loaded rows through this no-argument constructor.
     */
    public User() {
    }

    public String get_id() {
        return _id;
    }

    public String getSlug() {
        return slug;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getSignupSource() {
        return signupSource;
    }

    public Integer getReviewsCount() {
        return reviewsCount;
    }

    public List<String> getFollowers() {
        return followers;
    }

    public void setFollowers(List<String> followers) {
        this.followers = followers;
    }

    public List<String> getFollowing() {
        return following;
    }

    public void setFollowing(List<String> following) {
        this.following = following;
    }

    public List<String> getLikedBizs() {
        return likedBizs;
    }

    public void setLikedBizs(List<String> likedBizs) {
        this.likedBizs = likedBizs;
    }

    public List<String> getLikedReviews() {
        return likedReviews;
    }

    public void setLikedReviews(List<String> likedReviews) {
        this.likedReviews = likedReviews;
    }

    public List<String> getSavedDeals() {
        return savedDeals;
    }

    public void setSavedDeals(List<String> savedDeals) {
        this.savedDeals = savedDeals;
    }

    public List<String> getSavedReviews() {
        return savedReviews;
    }

    public void setSavedReviews(List<String> savedReviews) {
        this.savedReviews = savedReviews;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getUnusedVouchersCount() {
        return unusedVouchersCount;
    }

    public void setLocalBizsLikedCount(int localBizsLikedCount) {
        this.localBizsLikedCount = localBizsLikedCount;
    }

    public Facebook getFacebook() {
        return facebook;
    }

    public void setFacebook(Facebook facebook) {
        this.facebook = facebook;
    }

    public static User parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, User.class);
    }

    /**
     * The user named by the reply's result, or null.
     */
    public static User getUserFromAction(JsonElement response) {
        // The id is read before the other overload's try, so an exception thrown there reaches the
        // caller instead of becoming null.
        return getUserFromAction(response, Parser.getResult(response));
    }

    /**
     * entities.users[userId] of the reply, or null when it is missing.
     */
    public static User getUserFromAction(JsonElement response, String userId) {
        // Any exception, such as a missing users entry or a reply that is not an object, is caught
        // and turned into null. A missing userId gives null as well, because Gson returns null for
        // a null element.
        try {
            return parse(Parser.getEntities(response).get(Key.USERS).getAsJsonObject().get(userId));
        } catch (Exception e) {
            return null;
        }
    }

    // The update methods below reload one list from the server into this user. The API call also
    // stores it in the cached user; the caller saves this one afterwards. The listener hears back
    // exactly once, through onSuccess or onFail.

    public void updateFollowers(UserUpdateListener listener) {
        // Asks by this user's slug, so this update and the following one need no login token.
        APIDataMethod.getUserFollowerList(slug, new Refresh(listener) {
            @Override
            void apply(Object data) {
                setFollowers(((UserListResponse) data).userIds);
            }
        });
    }

    public void updateFollowingUsers(UserUpdateListener listener) {
        APIDataMethod.getUserFollowingList(slug, new Refresh(listener) {
            @Override
            void apply(Object data) {
                setFollowing(((UserListResponse) data).userIds);
            }
        });
    }

    public void updateLikedReview(UserUpdateListener listener) {
        // Uses the signed-in account's token, not this object's slug. This and the other
        // token-based updates therefore fetch the logged-in user's data.
        APIDataMethod.getUserLikedReview(TelveTorApplication.getUserToken(), new Refresh(listener) {
            @Override
            void apply(Object data) {
                UserLikedReviews likedReviews = (UserLikedReviews) data;
                // A null reply, or one flagged as an error, leaves the list as it was, yet Refresh
                // still reports onSuccess.
                if (likedReviews != null && !likedReviews.error) {
                    setLikedReviews(likedReviews.getData());
                }
            }
        });
    }

    public void updateOrderCount(UserUpdateListener listener) {
        APIDataMethod.getUserOrderHistory(TelveTorApplication.getUserToken(), new Refresh(listener) {
            @Override
            void apply(Object data) {
                // Only the number of ids is kept: three order ids give an orderCount of 3.
                setOrderCount(((OrderHistoryResponse) data).orderIds.size());
            }
        });
    }

    public void updateSavedDeals(UserUpdateListener listener) {
        APIDataMethod.getUserSavedDeals(TelveTorApplication.getUserToken(), new Refresh(listener) {
            @Override
            void apply(Object data) {
                setSavedDeals(((DealListResponse) data).dealIds);
            }
        });
    }

    public void updateLikedLocalbiz(UserUpdateListener listener) {
        APIDataMethod.getUserLikedLocalBizList(TelveTorApplication.getUserToken(), new Refresh(listener) {
            @Override
            void apply(Object data) {
                LocalBizListResponse response = (LocalBizListResponse) data;
                // List and count come from the same ids, so they agree: five ids give a count of
                // 5. If localBizIds is null, size() throws after the list has been set to null,
                // and Refresh reports onFail.
                setLikedBizs(response.localBizIds);
                setLocalBizsLikedCount(response.localBizIds.size());
            }
        });
    }

    public void updateSavedReview(UserUpdateListener listener) {
        APIDataMethod.getUserSavedReviews(TelveTorApplication.getUserToken(), new Refresh(listener) {
            @Override
            void apply(Object data) {
                setSavedReviews(((ReviewListResponse) data).resultIds);
            }
        });
    }

    /**
     * Adapts the API callbacks to a UserUpdateListener. onStart and onFail pass straight through.
     * An unauthorized reply becomes a failure. On success, apply runs first.
     */
    private abstract static class Refresh implements APIDataMethod.IDataGetter {
        private final UserUpdateListener listener;

        Refresh(UserUpdateListener listener) {
            this.listener = listener;
        }

        abstract void apply(Object data);

        @Override
        public void onStart() {
            // Forwarded as is, so the listener's onStart follows the request's.
            listener.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            try {
                // A failed cast or a null field in apply, for example a reply of another type,
                // lands in the catch. The listener then gets onFail and never onSuccess.
                apply(object);
            } catch (Exception e) {
                listener.onFail(e);
                return;
            }
            // Reached only when apply returned without throwing.
            listener.onSuccess();
        }

        @Override
        public void onFail(Throwable t) {
            listener.onFail(t);
        }

        @Override
        public void onUnauthorized() {
            // Passed on as a failure carrying a LoginFailException with the text "unauthorized",
            // so listeners handle it in onFail.
            listener.onFail(new LoginFailException("unauthorized"));
        }
    }
}
