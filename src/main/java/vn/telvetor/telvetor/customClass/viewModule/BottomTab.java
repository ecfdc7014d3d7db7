/*
 * Drives a bottom tab bar inside a given layout: four selectable tabs and a central add button. A
 * click on a tab background reports a TAB_STATE to the BottomTabInteractionImp callback and then
 * highlights that tab by showing its indicator and switching its background colour; the add button
 * only reports ADD. tabIndicators and tabBgs share the index order 0 HOME, 1 DEAL, 2 FEED, 3 USER,
 * and onTabClicked and updateTab both rely on it. hideTab and showTab slide the whole bar out and
 * in, and use tabHiding so each animation plays only when the state really changes.
 */
package vn.telvetor.telvetor.customClass.viewModule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class BottomTab implements View.OnClickListener{
    public enum TAB_STATE {
        HOME,
        DEAL,
        ADD,
        FEED,
        USER
    }

    /**
     * Slots 0 to 3 hold HOME, DEAL, FEED and USER, filled from the ids tab_1, tab_2, tab_4 and
     * tab_5; ADD has no slot. tabBgs uses the same order.
     */
    View[] tabIndicators = new View[4];
    View[] tabBgs= new View[4];

    private View mainView;
    private Context context;

    ImageView bottomAddBtn,
            bottomBlueCirle;

    TextView bottomTabNotifCountText,
            bottomTabNameText;

    View tabCenter;

    /**
     * Starts false, so the bar is taken as visible until hideTab runs.
     */
    public boolean tabHiding = false;

    BottomTabInteractionImp callback;

    public BottomTab(Context context, View mainView, BottomTabInteractionImp callback){
        this.context = context;
        this.callback = callback;
        // Exceptions here are caught and only logged, so any view after a failing step stays null.
        try {
            this.mainView = mainView;
            //init Butterknife
            ButterKnife.bind(this, mainView);

            tabIndicators[0] = mainView.findViewById(R.id.tab_1_indicator);
            tabIndicators[1] = mainView.findViewById(R.id.tab_2_indicator);
            tabIndicators[2] = mainView.findViewById(R.id.tab_4_indicator);
            tabIndicators[3] = mainView.findViewById(R.id.tab_5_indicator);
            tabCenter = mainView.findViewById(R.id.tab_100);

            int width = DeviceUlti.getScreenSize(context)[0];
            LogUtil.d("deviceWidth: "+width);

            tabBgs[0] = mainView.findViewById(R.id.tab_1_bg);
            tabBgs[1] = mainView.findViewById(R.id.tab_2_bg);
            tabBgs[2] = mainView.findViewById(R.id.tab_4_bg);
            tabBgs[3] = mainView.findViewById(R.id.tab_5_bg);
            bottomAddBtn = (ImageView) mainView.findViewById(R.id.bottom_add_btn);

            bottomBlueCirle = (ImageView) mainView.findViewById(R.id.bottom_blue_cirle);
            bottomTabNotifCountText = (TextView) mainView.findViewById(R.id.bottom_tab_notif_count_text);
            bottomTabNameText = (TextView) mainView.findViewById(R.id.bottom_tab_name_text);

            // This runs after ButterKnife.bind, so on the four tab backgrounds it replaces the
            // debouncing listeners that BottomTab_ViewBinding set. The add button keeps its
            // debouncing listener.
            for (View view : tabBgs){
                view.setOnClickListener(this);
            }
        }catch (Exception e){
            LogUtil.e(e);
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // A tab background first notifies the callback and then updates its own highlight. The add
        // button only notifies the callback and leaves the current highlight as it is.
        switch (view.getId()){
            case R.id.bottom_add_btn:
                callback.onTabClicked(TAB_STATE.ADD);
                break;
            case R.id.tab_1_bg:
                callback.onTabClicked(TAB_STATE.HOME);
                onTabClicked(TAB_STATE.HOME);
                break;
            case R.id.tab_2_bg:
                callback.onTabClicked(TAB_STATE.DEAL);
                onTabClicked(TAB_STATE.DEAL);
                break;
            case R.id.tab_4_bg:
                callback.onTabClicked(TAB_STATE.FEED);
                onTabClicked(TAB_STATE.FEED);
                break;
            case R.id.tab_5_bg:
                callback.onTabClicked(TAB_STATE.USER);
                onTabClicked(TAB_STATE.USER);
                break;
        }
    }

    public boolean isTabHiding(){
        return tabHiding;
    }

    public interface BottomTabInteractionImp {
        void onTabClicked(TAB_STATE state);
    }

    public ImageView getFab(){
        return bottomAddBtn;
    }

    public View getMainView(){
        return mainView;
    }

    public void updateNotification(){
    }

    public void updateTabUsername(){
        try {
            LoginResponse user = TelveTorApplication.getCurrentUser();
            // A null current user shows the nguoi_dung string. Any exception while reading the
            // name, such as a null nested user, falls to the catch, which shows the same string if
            // context is set.
            String displayName = user == null ? context.getString(R.string.nguoi_dung) : user.user.getDisplayName();
            bottomTabNameText.setText(displayName);
        }catch (Exception e){
            LogUtil.e(e);
            if (context!=null) {
                bottomTabNameText.setText(context.getString(R.string.nguoi_dung));
            }
        }
    }

    public void hideTab(){
        try {
            // The guard keeps repeated calls from replaying the 200 ms slide-out on a bar that is
            // already hidden.
            if (!isTabHiding()) {
                tabHiding = true;
                YoYo.with(Techniques.SlideOutDown)
                        .duration(200L)
                        .playOn(mainView);
            }
        }catch (Exception e){
            LogUtil.e(e);
        }
    }

    public void showTab(){
        try {
            // Only a hidden bar slides back in; calling this on a visible bar does nothing.
            if (isTabHiding()) {
                tabHiding = false;
                YoYo.with(Techniques.SlideInUp)
                        .duration(200L)
                        .playOn(mainView);
            }
        }catch (Exception e){
            LogUtil.e(e);
        }
    }

    /**
     * Resets every tab to the unselected grey with a hidden indicator, then selects one slot. ADD
     * matches no case and leaves type at 0, so it would highlight HOME; onClick never passes ADD
     * here.
     */
    public void onTabClicked(TAB_STATE state){
        for (View view : tabIndicators){
            view.setVisibility(View.INVISIBLE);
        }

        for (View view : tabBgs){
            view.setBackgroundColor(context.getResources().getColor(R.color.app_grey_7));
        }

        int type = 0;
        switch (state){
            case HOME:
                type = 0;
                break;
            case DEAL:
                type = 1;
                break;
            case FEED:
                type = 2;
                break;
            case USER:
                type = 3;
                break;
        }

        tabBgs[type].setBackgroundColor(context.getResources().getColor(R.color.app_grey_9));
        tabIndicators[type].setVisibility(View.VISIBLE);
    }

    /**
     * Highlights the same way as onTabClicked, but by raw index 0 to 3 in tabBgs order, for
     * example 2 for FEED. An index outside that range throws ArrayIndexOutOfBoundsException, which
     * is not caught here.
     */
    public void updateTab(int position){
        for (View view : tabIndicators){
            view.setVisibility(View.INVISIBLE);
        }

        for (View view : tabBgs){
            view.setBackgroundColor(context.getResources().getColor(R.color.app_grey_7));
        }

        tabBgs[position].setBackgroundColor(context.getResources().getColor(R.color.app_grey_9));
        tabIndicators[position].setVisibility(View.VISIBLE);
    }
}
