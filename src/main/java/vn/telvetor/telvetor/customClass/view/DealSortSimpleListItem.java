package vn.telvetor.telvetor.customClass.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * One row of a sort dialog: its text, colours and an optional icon. Made with its Builder.
 */
public class DealSortSimpleListItem {

    private final Builder builder;

    private DealSortSimpleListItem(Builder builder) {
        this.builder = builder;
    }

    public Drawable getIcon() {
        return builder.icon;
    }

    public CharSequence getContent() {
        return builder.content;
    }

    public int getBackgroundColor() {
        return builder.backgroundColor;
    }

    public int getContentColor() {
        return builder.contentColor;
    }

    public int getIconVisibility() {
        return builder.iconVisibility;
    }

    public static class Builder {
        private final Context context;
        protected Drawable icon;
        protected CharSequence content;
        protected int backgroundColor = Color.WHITE;
        protected int contentColor = Color.BLACK;
        protected int iconVisibility = View.GONE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(int iconRes) {
            this.icon = ContextCompat.getDrawable(context, iconRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder iconVisibility(int visibility) {
            this.iconVisibility = visibility;
            return this;
        }

        public DealSortSimpleListItem build() {
            return new DealSortSimpleListItem(this);
        }
    }
}
