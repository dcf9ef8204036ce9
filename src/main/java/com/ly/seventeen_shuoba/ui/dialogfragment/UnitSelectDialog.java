/*
 * Bottom sheet list of units that highlights the unit whose Id equals the given selectedId. When a
 * row is tapped it passes that unit to a listener and closes. The adapter reads selectedId from
 * the enclosing dialog while binding each row, so the highlight reflects the id passed to the
 * constructor.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.UnitConfigBean;

import java.util.List;

public class UnitSelectDialog extends Dialog {

    private List<UnitConfigBean.UnitData> units;
    private RecyclerView unitList;
    /**
     * Id of the unit to highlight. It may be null, and then no row is highlighted.
     */
    private String selectedId;
    private OnUnitSelectedListener listener;
    private UnitAdapter unitAdapter;

    public UnitSelectDialog(
            Context context,
            List<UnitConfigBean.UnitData> units,
            String selectedId,
            OnUnitSelectedListener listener) {
        // The bottom-sheet style and bottom gravity anchor the dialog to the bottom of the screen;
        // the title feature must be requested before the content view is set in onCreate.
        super(context, R.style.BottomSheetDialog);
        this.units = units;
        this.selectedId = selectedId;
        this.listener = listener;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit_select);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the window to the full width of the default display, in pixels.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);
        }

        unitList = (RecyclerView) findViewById(R.id.rv_unit);
        unitList.setLayoutManager(new LinearLayoutManager(getContext()));
        unitAdapter = new UnitAdapter(R.layout.item_unit_select, units);
        unitList.setAdapter(unitAdapter);

        unitAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    // position indexes the same units list the adapter was built on, so the tapped
                    // row maps directly to its bean.
                    UnitConfigBean.UnitData unit = units.get(position);
                    if (listener != null) {
                        listener.onSelected(unit);
                    }
                    dismiss();
                });

        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Declared as an inner class so convert can read selectedId from the dialog.
     */
    class UnitAdapter extends BaseQuickAdapter<UnitConfigBean.UnitData, BaseViewHolder> {

        public UnitAdapter(int layoutResId, List<UnitConfigBean.UnitData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitConfigBean.UnitData item) {
            TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);
            tvUnit.setText(item.Name);

            // A null item Id never matches, even when selectedId is also null.
            boolean selected = item.Id != null && item.Id.equals(selectedId);
            if (selected) {
                // Opaque colors for the highlighted row. The other branch resets both text and
                // background because RecyclerView reuses row views, and a reused row could
                // otherwise keep an earlier highlight.
                tvUnit.setTextColor(0xFFFF6600);
                tvUnit.setBackgroundColor(0xFFFFF2E6);
            } else {
                tvUnit.setTextColor(0xFF333333);
                // An ARGB value with alpha 0, so the background is fully transparent.
                tvUnit.setBackgroundColor(0x00000000);
            }
        }
    }

    public interface OnUnitSelectedListener {

        void onSelected(UnitConfigBean.UnitData unit);
    }
}
