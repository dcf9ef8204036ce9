// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The customer-service screen: its title and a notice that no service is connected. */
public class ServiceMessageActivity extends Activity {

    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView titleView = new TextView(this);
        titleView.setText(title == null ? "客服" : title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView);

        TextView notice = new TextView(this);
        notice.setText("在线客服在此版本中是替代实现，不连接客服服务。\nThe customer service is a stand-in: no service is connected.");
        notice.setTextColor(Color.DKGRAY);
        notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        notice.setPadding(0, pad, 0, 0);
        root.addView(notice);

        setContentView(root);
        setTitle(titleView.getText());
    }
}
