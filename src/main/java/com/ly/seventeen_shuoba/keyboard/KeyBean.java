/*
 * Holds the data for one keyboard key: its code, the label shown normally, a shift label, an icon
 * resource where -1 means none, and a size scale. The constructors chain down to the five-argument
 * one. Omitted values default to the label for the shift label, -1 for the icon and 1.0f for the
 * scale.
 */
package com.ly.seventeen_shuoba.keyboard;

public class KeyBean {
    private int code;
    private CharSequence label;
    private CharSequence shiftLabel;
    private int iconResource;
    /**
     * item scale
     */
    private float scale;


    /**
     * With only a label given, the shift label reuses it: KeyBean(5, "x") gets shift label "x",
     * icon -1 and scale 1.0f.
     */
    public KeyBean(int code, CharSequence label) {
        this(code, label, label, -1);
    }

    public int getIconResource() {
        return iconResource;
    }

    public float getScale() {
        return scale;
    }

    public int getCode() {
        return code;
    }

    public CharSequence getLabel() {
        return label;
    }


    public CharSequence getShiftLabel() {
        return shiftLabel;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setShiftLabel(CharSequence shiftLabel) {
        this.shiftLabel = shiftLabel;
    }

    public KeyBean(int code, CharSequence label, CharSequence shiftLabel) {
        this(code, label, shiftLabel, -1);
    }

    public KeyBean(int code,
                   CharSequence label,
                   CharSequence shiftLabel,
                   int iconResource) {
        this(code, label, shiftLabel, iconResource, 1.0f);
    }

    public KeyBean(int code,
                   CharSequence label,
                   CharSequence shiftLabel,
                   int iconResource,
                   float scale) {
        this.code = code;
        this.label = label;
        this.shiftLabel = shiftLabel;
        this.iconResource = iconResource;
        this.scale = scale;
    }


}
