// Stand-in for pager-bottom-tab-strip (me.majiajie.pagerbottomtabstrip): a small replacement written from this app's calls.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bottom tab bar. The app's code only binds it by id (its screens that filled it are not in
 * the code), so it is a horizontal bar holding whatever tab views are put in it.
 */
public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }
}
