// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs): a small replacement written from this app's calls; it hands on to android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.TextView;

/** A message dialog with a title and one positive button. */
public class MaterialDialog {

    private final AlertDialog dialog;

    /**
     * Unlike the library's MaterialDialog, which is itself a Dialog subclass, this class only
     * wraps an android.app.AlertDialog, so it cannot be used where a Dialog is expected, and only
     * a title, message, colours and one positive button are built.
     */
    private MaterialDialog(Builder b) {
        Context context = b.context;
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        if (b.title != null) {
            TextView title = new TextView(context);
            title.setText(b.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setPadding(pad, pad, pad, 0);
            if (b.titleColor != null) {
                title.setTextColor(b.titleColor);
            }
            ab.setCustomTitle(title);
        }
        if (b.content != null) {
            TextView content = new TextView(context);
            content.setText(b.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            content.setPadding(pad, pad / 2, pad, pad / 2);
            if (b.contentColor != null) {
                content.setTextColor(b.contentColor);
            }
            ab.setView(content);
        }
        if (b.positiveText != null) {
            ab.setPositiveButton(b.positiveText, (d, which) -> {
                if (b.onPositive != null) {
                    b.onPositive.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
        dialog = ab.create();
        if (b.backgroundColor != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(b.backgroundColor));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Told which button was pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private Integer titleColor;
        private Integer backgroundColor;
        private CharSequence content;
        private Integer contentColor;
        private CharSequence positiveText;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
