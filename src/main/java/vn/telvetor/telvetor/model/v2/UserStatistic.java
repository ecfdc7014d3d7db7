/*
 * Holds one user's social and saved-item id lists and builds itself from JSON text with Gson
 * through parse, which always hands back an instance, never null or an exception. The lists start
 * empty, and the getters return the stored list objects themselves, so a caller that adds to a
 * returned list changes this instance.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.helper.LogUtil;

public class UserStatistic {
    private String userId;
    /**
     * Each list defaults to empty; because a no-arg constructor exists, Gson can use it, so a list
     * missing from the JSON keeps this empty default.
     */
    private List<String> followers = new ArrayList<>();
    private List<String> followingUsers = new ArrayList<>();
    private List<String> likedLocalbizes = new ArrayList<>();
    private List<String> savedDeals = new ArrayList<>();
    private List<String> savedReviews = new ArrayList<>();

    public UserStatistic() {
    }

    /**
     * Stores the given list references as they are, so later changes to those lists show through
     * this object, and a null argument leaves that field null.
     */
    public UserStatistic(String userId, List<String> followers, List<String> followingUsers, List<String> likedLocalbizes, List<String> savedDeals, List<String> savedReviews) {
        this.userId = userId;
        this.followers = followers;
        this.followingUsers = followingUsers;
        this.likedLocalbizes = likedLocalbizes;
        this.savedDeals = savedDeals;
        this.savedReviews = savedReviews;
    }

    public String getUserId() {
        // A missing id reads as "" instead of null, so callers can compare or concatenate it
        // without a null check.
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getFollowers() {
        return followers;
    }

    public void setFollowers(List<String> followers) {
        this.followers = followers;
    }

    public List<String> getFollowingUsers() {
        return followingUsers;
    }

    public void setFollowingUsers(List<String> followingUsers) {
        this.followingUsers = followingUsers;
    }

    public List<String> getLikedLocalbizes() {
        return likedLocalbizes;
    }

    public void setLikedLocalbizes(List<String> likedLocalbizes) {
        this.likedLocalbizes = likedLocalbizes;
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

    /**
     * Any exception from Gson is logged and replaced by a fresh instance with empty lists, so
     * callers never see the exception. Empty text, which Gson reads as null, gives one too.
     */
    public static UserStatistic parse(String json) {
        UserStatistic instance;
        try {
            instance = new Gson().fromJson(json, UserStatistic.class);
        } catch (Exception e) {
            LogUtil.e(e);
            instance = new UserStatistic();
        }
        return instance == null ? new UserStatistic() : instance;
    }
}
