// Stand-in for com.afollestad.materialdialogs.MaterialDialog (core 0.9.0.2) under its obfuscated
// name, with its Builder (a_2) and the callbacks the app implements (d_2, e_2, g, k). Each callback
// is the real interface; its default method hands the real call on to the short-named one.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Collection;

public class f_2 extends MaterialDialog {

    protected f_2(MaterialDialog.Builder builder) {
        super(builder);
    }

    public final View h() {
        return getCustomView();
    }

    public static class a_2 extends MaterialDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        @Override
        public f_2 build() {
            return new f_2(this);
        }

        public f_2 c() {
            return build();
        }

        public f_2 d() {
            f_2 dialog = build();
            dialog.show();
            return dialog;
        }

        public a_2 a(CharSequence title) {
            title(title);
            return this;
        }

        public a_2 a(int title) {
            title(title);
            return this;
        }

        public a_2 a(CharSequence... items) {
            items(items);
            return this;
        }

        public a_2 a(Collection items) {
            items(items);
            return this;
        }

        public a_2 a(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            adapter(adapter, layoutManager);
            return this;
        }

        public a_2 a(CharSequence hint, CharSequence prefill, MaterialDialog.InputCallback callback) {
            input(hint, prefill, callback);
            return this;
        }

        public a_2 a(CharSequence hint, CharSequence prefill, boolean allowEmpty, MaterialDialog.InputCallback callback) {
            input(hint, prefill, allowEmpty, callback);
            return this;
        }

        public a_2 a(boolean cancelable) {
            cancelable(cancelable);
            return this;
        }

        public a_2 a(boolean indeterminate, int max) {
            progress(indeterminate, max);
            return this;
        }

        public a_2 a(int layoutRes, boolean wrapInScrollView) {
            customView(layoutRes, wrapInScrollView);
            return this;
        }

        public a_2 a(int selectedIndex, MaterialDialog.ListCallbackSingleChoice callback) {
            itemsCallbackSingleChoice(selectedIndex, callback);
            return this;
        }

        public a_2 a(MaterialDialog.ListCallback callback) {
            itemsCallback(callback);
            return this;
        }

        public a_2 a(MaterialDialog.SingleButtonCallback callback) {
            onPositive(callback);
            return this;
        }

        public a_2 b(CharSequence content) {
            content(content);
            return this;
        }

        public a_2 b(int content) {
            content(content);
            return this;
        }

        public a_2 b(MaterialDialog.SingleButtonCallback callback) {
            onNegative(callback);
            return this;
        }

        public a_2 c(CharSequence text) {
            positiveText(text);
            return this;
        }

        public a_2 c(int text) {
            positiveText(text);
            return this;
        }

        public a_2 d(CharSequence text) {
            negativeText(text);
            return this;
        }

        public a_2 d(int color) {
            positiveColor(color);
            return this;
        }

        public a_2 e(int color) {
            negativeColor(color);
            return this;
        }

        public a_2 f(int text) {
            negativeText(text);
            return this;
        }

        public a_2 g(int type) {
            inputType(type);
            return this;
        }
    }

    public interface d_2 extends MaterialDialog.InputCallback {
        void onInput(f_2 dialog, CharSequence input);

        @Override
        default void onInput(MaterialDialog dialog, CharSequence input) {
            onInput((f_2) dialog, input);
        }
    }

    public interface e_2 extends MaterialDialog.ListCallback {
        void onSelection(f_2 dialog, View itemView, int which, CharSequence text);

        @Override
        default void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            onSelection((f_2) dialog, itemView, which, text);
        }
    }

    public interface g extends MaterialDialog.ListCallbackSingleChoice {
        boolean onSelection(f_2 dialog, View itemView, int which, CharSequence text);

        @Override
        default boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            return onSelection((f_2) dialog, itemView, which, text);
        }
    }

    public interface k extends MaterialDialog.SingleButtonCallback {
        void onClick(f_2 dialog, b_2 which);

        @Override
        default void onClick(MaterialDialog dialog, DialogAction which) {
            onClick((f_2) dialog, b_2.of(which));
        }
    }
}
