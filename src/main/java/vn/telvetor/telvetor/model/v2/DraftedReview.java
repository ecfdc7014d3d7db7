/*
 * Stores an unsent review as a row of the ActiveAndroid table DraftedReview, with one column per
 * field. The fields are also marked @Expose, so a Gson set to honor that annotation serializes
 * them. Rows are written and read through the Model methods inherited from ActiveAndroid; this
 * class only holds the values.
 */
package vn.telvetor.telvetor.model.v2;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "DraftedReview")
public class DraftedReview extends Model {
    /**
     * A column separate from the row id that ActiveAndroid's Model keeps. Neither constructor sets
     * it, so it stays 0 until setUniqueId is called.
     */
    @Column(name = "uniqueId")
    @Expose
    public long uniqueId;
    @Column(name = "userId")
    @Expose
    public String userId;
    /**
     * Kept as a String, so whoever builds the draft chooses the date format.
     */
    @Column(name = "savedDate")
    @Expose
    public String savedDate;
    @Column(name = "localbizName")
    @Expose
    public String localbizName;
    @Column(name = "localbizId")
    @Expose
    public String localbizId;
    @Column(name = "localbizAddress")
    @Expose
    public String localbizAddress;
    @Column(name = "localbizAva")
    @Expose
    public String localbizAva;
    /**
     * A primitive, so a draft built with the empty constructor has rating 0.
     */
    @Column(name = "rating")
    @Expose
    public int rating;
    @Column(name = "content")
    @Expose
    public String content;
    /**
     * All images share this single text column; the caller decides how several entries are packed
     * into it.
     */
    @Column(name = "images")
    @Expose
    public String images;

    /**
     * ActiveAndroid creates instances through a no-argument constructor when it loads rows, so
     * this constructor has to stay even though it is empty.
     */
    public DraftedReview() {

    }

    /**
     * Fills every column except uniqueId. Nothing is written to the table until save() is called
     * on the instance.
     */
    public DraftedReview(String userId, String savedDate, String localbizName, String localbizId, String localbizAddress, String localbizAva, int rating, String content, String images) {
        this.userId = userId;
        this.savedDate = savedDate;
        this.localbizName = localbizName;
        this.localbizId = localbizId;
        this.localbizAddress = localbizAddress;
        this.localbizAva = localbizAva;
        this.rating = rating;
        this.content = content;
        this.images = images;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSavedDate() {
        return savedDate;
    }

    public void setSavedDate(String savedDate) {
        this.savedDate = savedDate;
    }

    public String getLocalbizName() {
        return localbizName;
    }

    public void setLocalbizName(String localbizName) {
        this.localbizName = localbizName;
    }

    public String getLocalbizId() {
        return localbizId;
    }

    public void setLocalbizId(String localbizId) {
        this.localbizId = localbizId;
    }

    public String getLocalbizAddress() {
        return localbizAddress;
    }

    public void setLocalbizAddress(String localbizAddress) {
        this.localbizAddress = localbizAddress;
    }

    public String getLocalbizAva() {
        return localbizAva;
    }

    public void setLocalbizAva(String localbizAva) {
        this.localbizAva = localbizAva;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
