/*
 * Builds one chip per selected analysis tag in a flow layout, each with its name and a delete
 * icon. Deleting marks the bean as not Selected, removes it from the list given to the
 * constructor, asks the layout to redraw, and then notifies the optional OnDeleteListener.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SelectedTagAdapter extends TagAdapter<NewHwBean.AnalysesBean> {
    private final List<NewHwBean.AnalysesBean> tags;

    public SelectedTagAdapter(List<NewHwBean.AnalysesBean> list) {
        super(list);
        this.tags = list;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, final NewHwBean.AnalysesBean analysesBean) {
        View inflate = LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.layout_selected_diy_tag, flowLayout, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        ((ImageView) inflate.findViewById(R.id.delete_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analysesBean.Selected = false;
                // Removes by the position i that this view was built for; the notifyDataChanged
                // call right after makes the layout rebuild the chips, so the remaining chips get
                // their new positions before the next click.
                tags.remove(i);
                notifyDataChanged();
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
            }
        });
        textView.setText(analysesBean.Name);
        return inflate;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    private OnDeleteListener deleteListener;



    public interface OnDeleteListener {
        void onDelete();
    }
}
