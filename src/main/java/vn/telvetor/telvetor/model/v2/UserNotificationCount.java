/*
 * Holds counts of new follows and new notifications, which Gson fills in parse from keys named
 * numberNewFollow and numberNewNoti.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class UserNotificationCount {
    public int numberNewFollow;
    public int numberNewNoti;

    public int getNumberNewFollow() {
        return numberNewFollow;
    }

    public void setNumberNewFollow(int numberNewFollow) {
        this.numberNewFollow = numberNewFollow;
    }

    public int getNumberNewNoti() {
        return numberNewNoti;
    }

    public void setNumberNewNoti(int numberNewNoti) {
        this.numberNewNoti = numberNewNoti;
    }


    public UserNotificationCount() {
    }

    public UserNotificationCount(int numberNewFollow, int numberNewNoti) {
        this.numberNewFollow = numberNewFollow;
        this.numberNewNoti = numberNewNoti;
    }

    /**
     * Each call builds a new Gson, and a key absent from the JSON leaves its count at 0. For
     * example, {"numberNewNoti":4} gives 0 follows and 4 notifications.
     */
    public static UserNotificationCount parse(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, UserNotificationCount.class);
    }
}
