package vn.telvetor.telvetor.model.v2;

import com.google.a.f_2;
import com.google.a.l;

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


    /**
     * Both counts start at 0.
     */
    public UserNotificationCount() {
    }

    public UserNotificationCount(int numberNewFollow, int numberNewNoti) {
        this.numberNewFollow = numberNewFollow;
        this.numberNewNoti = numberNewNoti;
    }

    /**
     * Fields fill by name from the keys numberNewFollow and numberNewNoti.
     */
    public static UserNotificationCount parse(l json) {
        f_2 gson = new f_2();
        return gson.a(json, UserNotificationCount.class);
    }
}
