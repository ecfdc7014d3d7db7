/*
 * Persists Facebook account ids as rows of an ActiveAndroid table with a single facebookId column.
 * The empty constructor is the one ActiveAndroid uses when it loads rows.
 */
package vn.telvetor.telvetor.model.v2;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Facebook")
public class Facebook extends Model {

    @Column(name = "facebookId")
    public String facebookId;

    public Facebook(String facebookId) {
        this.facebookId = facebookId;
    }

    public Facebook() {
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }
}
