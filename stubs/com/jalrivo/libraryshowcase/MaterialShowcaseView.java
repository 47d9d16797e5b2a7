// Stand-in for the showcase library that clssFixed.presentShowcaseSequence uses; no registry
// serves it. Written from that caller: a view over the whole activity in the mask colour that
// leaves the target's rectangle clear and shows the content text and a dismiss button.
package com.jalrivo.libraryshowcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private View target;
    private final Paint maskPaint = new Paint();
    private final TextView contentView;
    private final Button dismissButton;
    private final LinearLayout box;
    private Runnable onDismiss;

    MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(32, 32, 32, 32);
        dismissButton = new Button(context);
        dismissButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        box.addView(contentView);
        box.addView(dismissButton);
    }

    void show(Activity activity, Runnable onDismiss) {
        this.onDismiss = onDismiss;
        // The text and the button stand in the half of the screen that the target leaves free.
        int[] where = new int[2];
        target.getLocationInWindow(where);
        boolean targetAbove = where[1] + target.getHeight() / 2 < activity.getWindow().getDecorView().getHeight() / 2;
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                targetAbove ? Gravity.BOTTOM : Gravity.TOP));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        onDismiss.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bands of mask colour around the target's rectangle leave the target clear.
        Rect rect = new Rect();
        int[] here = new int[2];
        getLocationInWindow(here);
        target.getGlobalVisibleRect(rect);
        rect.offset(-here[0], -here[1]);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, rect.top, maskPaint);
        canvas.drawRect(0, rect.bottom, width, height, maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, maskPaint);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissButton.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setContentTypeface(Typeface typeface) {
            view.contentView.setTypeface(typeface);
            return this;
        }

        public Builder setDismissTypeface(Typeface typeface) {
            view.dismissButton.setTypeface(typeface);
            return this;
        }

        /** The target's clear area is its own rectangle, the only shape drawn here. */
        public Builder withRectangleShape() {
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskPaint.setColor(colour);
            return this;
        }

        public Builder setContentTextColor(int colour) {
            view.contentView.setTextColor(colour);
            return this;
        }

        public Builder setDismissTextColor(int colour) {
            view.dismissButton.setTextColor(colour);
            return this;
        }

        public Builder setDismissBackGroundColor(int colour) {
            view.dismissButton.setBackgroundColor(colour);
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
