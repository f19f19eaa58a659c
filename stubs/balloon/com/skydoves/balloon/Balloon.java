/*
 * Stands in for com.github.skydoves:balloon (not served here): the tooltip the survey transaction
 * screen shows under its title. Only the members the app calls; the balloon is a PopupWindow
 * holding its text, shown below the anchor.
 */
package com.skydoves.balloon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

public class Balloon {
    private final PopupWindow popup;

    Balloon(Builder builder) {
        TextView text = new TextView(builder.context);
        text.setText(builder.text);
        text.setTextSize(builder.textSize);
        text.setMaxLines(builder.maxLines);
        text.setPadding(builder.paddingHorizontal, builder.paddingTop, builder.paddingHorizontal, builder.paddingBottom);
        if (builder.textColorResource != 0) {
            text.setTextColor(builder.context.getColor(builder.textColorResource));
        }
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (builder.backgroundColorResource != 0) {
            popup.setBackgroundDrawable(new ColorDrawable(builder.context.getColor(builder.backgroundColorResource)));
        }
        popup.setElevation(builder.elevation);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public TextView getContentView() {
        return (TextView) popup.getContentView();
    }

    public void showAlignBottom(View anchor) {
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        final Context context;
        CharSequence text = "";
        float textSize = 12f;
        int textColorResource;
        int maxLines = Integer.MAX_VALUE;
        int paddingHorizontal;
        int paddingTop;
        int paddingBottom;
        int backgroundColorResource;
        float elevation;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignored in this stub, so the popup always wraps its text; the library's Balloon sizes
         * itself from this spec.
         */
        public Builder setWidth(BalloonSizeSpec spec) { return this; }

        public Builder setHeight(BalloonSizeSpec spec) { return this; }

        public Builder setText(CharSequence value) { text = value; return this; }

        public Builder setTextSize(float value) { textSize = value; return this; }

        public Builder setTextColorResource(int value) { textColorResource = value; return this; }

        public Builder setMaxLines(int value) { maxLines = value; return this; }

        /**
         * The arrow settings here are ignored and no arrow is drawn, unlike the library's Balloon,
         * which draws and places one.
         */
        public Builder setArrowAlignAnchorPadding(int value) { return this; }

        public Builder setArrowPositionRules(ArrowPositionRules value) { return this; }

        public Builder setPaddingHorizontal(int value) { paddingHorizontal = value; return this; }

        public Builder setPaddingTop(int value) { paddingTop = value; return this; }

        public Builder setPaddingBottom(int value) { paddingBottom = value; return this; }

        public Builder setCornerRadius(float value) { return this; }

        public Builder setBackgroundColorResource(int value) { backgroundColorResource = value; return this; }

        /**
         * Ignored in this stub, so the popup stays until dismiss(); the library's Balloon
         * dismisses itself when this owner is destroyed.
         */
        public Builder setLifecycleOwner(LifecycleOwner owner) { return this; }

        public Builder setArrowElevation(int value) { return this; }

        public Builder setElevation(int value) { elevation = value; return this; }

        public Builder setBalloonAnimation(BalloonAnimation value) { return this; }

        public Balloon build() { return new Balloon(this); }
    }
}
