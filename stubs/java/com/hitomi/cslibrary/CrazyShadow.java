// Stand-in for CrazyShadow (com.hitomi.cslibrary): a small replacement written from this app's calls.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * Gives a view a rounded background with a soft shadow on the chosen sides. The direction is a
 * bit set: 0x0001 left, 0x0010 top, 0x0100 right, 0x1000 bottom. The shadow is drawn inside the
 * view's bounds as the outer shadowRadius pixels of its background, whatever the impl name.
 */
public class CrazyShadow {

    private static final int LEFT = 0x0001;
    private static final int TOP = 0x0010;
    private static final int RIGHT = 0x0100;
    private static final int BOTTOM = 0x1000;
    private static final int STEPS = 6;

    private final Builder builder;

    private CrazyShadow(Builder builder) {
        this.builder = builder;
    }

    private void apply(View view) {
        int radius = Math.max(0, (int) builder.shadowRadius);
        int dir = builder.direction;
        Drawable[] layers = new Drawable[STEPS + 1];
        for (int i = 0; i < STEPS; i++) {
            GradientDrawable shade = new GradientDrawable();
            shade.setCornerRadius(builder.corner + radius * (STEPS - i) / (float) STEPS);
            int alpha = Color.alpha(builder.shadowColor) * (i + 1) / (STEPS + 1);
            shade.setColor(Color.argb(alpha / 2, Color.red(builder.shadowColor),
                    Color.green(builder.shadowColor), Color.blue(builder.shadowColor)));
            layers[i] = shade;
        }
        GradientDrawable face = new GradientDrawable();
        face.setCornerRadius(builder.corner);
        face.setColor(builder.background);
        layers[STEPS] = face;
        LayerDrawable drawable = new LayerDrawable(layers);
        for (int i = 0; i <= STEPS; i++) {
            int inset = radius * i / STEPS;
            drawable.setLayerInset(i,
                    (dir & LEFT) != 0 ? inset : 0,
                    (dir & TOP) != 0 ? inset : 0,
                    (dir & RIGHT) != 0 ? inset : 0,
                    (dir & BOTTOM) != 0 ? inset : 0);
        }
        view.setBackground(drawable);
    }

    public static class Builder {
        private Context context;
        private int direction = LEFT | TOP | RIGHT | BOTTOM;
        private int shadowColor = Color.parseColor("#99000000");
        private float shadowRadius;
        private float corner;
        private int background = Color.WHITE;
        private String impl = "drawer";

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setBaseShadowColor(int color) {
            this.shadowColor = color;
            return this;
        }

        /** Shadow depth in pixels. */
        public Builder setShadowRadius(float radius) {
            this.shadowRadius = radius;
            return this;
        }

        /** Corner radius in pixels. */
        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBackground(int color) {
            this.background = color;
            return this;
        }

        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        /** Shadows the view now. */
        public CrazyShadow action(View view) {
            CrazyShadow shadow = new CrazyShadow(this);
            shadow.apply(view);
            return shadow;
        }
    }
}
