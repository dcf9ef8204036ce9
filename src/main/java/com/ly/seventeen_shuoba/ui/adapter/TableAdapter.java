/*
 * Renders each table row as a nested RecyclerView that holds a FillBlankAdapter over a one-element
 * list. Changes from that inner adapter are passed on as RowSelectListener calls tagged with the
 * outer row position.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.TableBean;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends BaseQuickAdapter<TableBean, BaseViewHolder> {

    public interface RowSelectListener {
        void onRowSelected(List<String> row, int rowIndex ,int position1);
    }

    private RowSelectListener listener;

    public TableAdapter(int layoutId, List<TableBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableBean item) {
        final int rowPosition = helper.getLayoutPosition();

        // 把单行 TableBean 转成 List，让 FillBlankAdapter 直接显示
        List<TableBean> singleRow = new ArrayList<>();
        singleRow.add(item);

        RecyclerView rvLine = (RecyclerView) helper.getView(R.id.rv_line_fill);
        // A new inner adapter and layout manager are created on every bind, replacing whatever the
        // recycled view held.
        FillBlankAdapter adapter = new FillBlankAdapter(R.layout.item_fill_table_line, singleRow);

        // 设置 Adapter
        rvLine.setAdapter(adapter);
        rvLine.setLayoutManager(new LinearLayoutManager(mContext));

        // 监听每个小空格变化
        adapter.setListener((row, pos, position) -> {
            if (listener != null) listener.onRowSelected(row, rowPosition,position);
        });
    }

    public void setListener(RowSelectListener listener) {
        this.listener = listener;
    }
}
