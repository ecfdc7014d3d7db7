// Stand-in for uk.co.deanwild.materialshowcaseview.MaterialShowcaseView (not served), written from
// its caller: a one-time tip laid over the activity that darkens the screen except a circle around
// the target view, shows the content text and a dismiss text, and remembers in SharedPreferences
// (per showcase id) that it was shown. Builder builds it.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private static final String PREFS = "material_showcaseview_prefs";

    private final LinearLayout content;
    private final TextView contentText;
    private final TextView dismissText;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final int[] location = new int[2];
    private View target;
    private int delay;
    private boolean dismissOnTouch;
    private String showcaseId;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        maskPaint.setColor(0xDD335075);
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        int pad = dp(16);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        contentText = new TextView(context);
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(16);
        content.addView(contentText);
        dismissText = new TextView(context);
        dismissText.setTextColor(Color.WHITE);
        dismissText.setTextSize(18);
        dismissText.setTypeface(Typeface.DEFAULT_BOLD);
        dismissText.setPadding(0, pad, 0, 0);
        dismissText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        content.addView(dismissText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The target's circle in this view's coordinates: centre x, centre y, radius. */
    private float[] targetCircle() {
        if (target == null || target.getWidth() == 0) {
            return null;
        }
        target.getLocationInWindow(location);
        float x = location[0] + target.getWidth() / 2f;
        float y = location[1] + target.getHeight() / 2f;
        getLocationInWindow(location);
        return new float[] {x - location[0], y - location[1],
                Math.max(target.getWidth(), target.getHeight()) / 2f + dp(10)};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float[] circle = targetCircle();
        if (circle == null) {
            content.setY((getHeight() - content.getHeight()) / 2f);
        } else if (circle[1] < getHeight() / 2f) {
            content.setY(circle[1] + circle[2]);
        } else {
            content.setY(circle[1] - circle[2] - content.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        float[] circle = targetCircle();
        if (circle != null) {
            maskPath.addCircle(circle[0], circle[1], circle[2], Path.Direction.CW);
        }
        canvas.drawPath(maskPath, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    /** Adds the tip over the activity after the delay, unless this showcase id was shown before. */
    public boolean show(final Activity activity) {
        if (showcaseId != null) {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean("status_" + showcaseId, false)) {
                return false;
            }
            prefs.edit().putBoolean("status_" + showcaseId, true).apply();
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    decor.addView(MaterialShowcaseView.this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            }
        }, delay);
        return true;
    }

    /**
     * The view is removed at once, with no fade-out and no dismiss listeners, unlike the library's
     * hide().
     */
    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcase;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcase = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcase.target = target;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            showcase.dismissText.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcase.contentText.setText(text);
            return this;
        }

        /** In milliseconds. */
        public Builder setDelay(int delay) {
            showcase.delay = delay;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcase.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** Shown once for this id. */
        public Builder singleUse(String showcaseId) {
            showcase.showcaseId = showcaseId;
            return this;
        }

        public MaterialShowcaseView show() {
            showcase.show(activity);
            return showcase;
        }
    }
}
