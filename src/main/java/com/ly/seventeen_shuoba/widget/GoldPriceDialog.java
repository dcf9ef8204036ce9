/*
 * Shows a grid of gold-coin packages with their prices in a dialog that back presses and outside
 * touches cannot close, so the caller supplies a close listener. Once the dialog has been created,
 * setPrices stores the list and installs a fresh adapter. The adapter reads that stored list for
 * its count and rows, formatting both amounts to two decimals. setCloseClickListener likewise
 * needs onCreate to have run, since both views are looked up there.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;

import java.text.DecimalFormat;
import java.util.List;

public class GoldPriceDialog extends Dialog {
    private GridView priceGrid;
    private ImageView closeButton;
    /**
     * The adapter reads this field on every call and keeps no copy of its own, so replacing it
     * means calling setPrices again.
     */
    private List<PayGoldPriceListBean.PricesBean> prices;

    public GoldPriceDialog(Context context) {
        super(context, 2131886290);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setPrices(List<PayGoldPriceListBean.PricesBean> prices) {
        this.prices = prices;
        // A new adapter per call makes the grid redraw with the new list.
        GoldPriceAdapter adapter = new GoldPriceAdapter();
        priceGrid.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.dialog_gold_price);
        priceGrid = findViewById(R.id.pay_price_grids);
        closeButton = findViewById(R.id.gold_price_close);
    }

    private class GoldPriceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return prices.size();
        }

        @Override
        public Object getItem(int position) {
            return prices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A fresh view gets a holder stored as its tag, and a reused view
            // hands that holder back, so findViewById runs only once per view.
            GoldPriceViewHolder goldPriceViewHolder = null;
            if (convertView == null) {
                goldPriceViewHolder = new GoldPriceViewHolder();
                // Inflating with a null root means the item's own root layout params are not
                // applied by a parent here.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_price, null, false);
                goldPriceViewHolder.goldCoinText = convertView.findViewById(R.id.gold_text);
                goldPriceViewHolder.rmbText = convertView.findViewById(R.id.rmb_text);
                convertView.setTag(goldPriceViewHolder);
            } else {
                goldPriceViewHolder = (GoldPriceViewHolder) convertView.getTag();
            }
            // 创建DecimalFormat对象，指定格式为两位小数
            DecimalFormat df = new DecimalFormat("0.00");
            // 使用format方法格式化金币数量
            String formattedGoldCoin = df.format(prices.get(position).getGoldCoin());
            // The pattern "0.00" always gives two decimals, for example 3 becomes "3.00" and 12.5
            // becomes "12.50". The decimal separator follows the default locale.
            goldPriceViewHolder.goldCoinText.setText(formattedGoldCoin + "");
            // 使用format方法格式化人民币数量
            String formattedRmb = df.format(prices.get(position).getRmb());
            // Prefixes the currency sign to the formatted amount, so 6 shows as that sign followed
            // by "6.00".
            goldPriceViewHolder.rmbText.setText("\uffe5" + formattedRmb);
            return convertView;
        }

        class GoldPriceViewHolder {
            TextView goldCoinText, rmbText;
        }
    }
}
