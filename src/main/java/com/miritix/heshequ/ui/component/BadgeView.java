/*
 * Red rounded badge text drawn over a target view's top-right corner. The constructor wraps the
 * target in a new FrameLayout that takes the target's old slot and layout params, then adds the
 * badge after the target so it draws on top. The badge starts hidden; show and hide only toggle
 * visibility, and the text is set through the inherited TextView setters.
 */
package com.miritix.heshequ.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：盖在目标 view 的右上角显示数字
 */
public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4dp converted to pixels for the screen density, e.g. 8px at density 2; the corner radius
        // is twice this value.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        background.setCornerRadius(padding * 2);
        background.setColor(Color.RED);
        setBackground(background);
        setVisibility(GONE);
        // 用 FrameLayout 代替目标 view 的位置，把目标和角标放在一起
        ViewGroup parent = (ViewGroup) target.getParent();
        // The target must already sit in a ViewGroup parent; with no parent the cast yields null
        // and indexOfChild throws.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target is removed before going into the container because a view can have only one
        // parent.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * Recolors the same drawable installed in the constructor, so the rounded shape is kept.
     */
    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
