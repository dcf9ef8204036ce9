// Stand-in for TwinklingRefreshLayout's DensityUtil (com.lcodecore.tkrefreshlayout): a small replacement written from this app's calls.
package com.lcodecore.tkrefreshlayout.utils;

import android.content.Context;

/** dp to pixel conversion. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
