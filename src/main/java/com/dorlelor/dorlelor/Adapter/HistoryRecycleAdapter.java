/*
 * Binds member history entries to item_history rows through the BaseQuickAdapter library. The
 * date, hour and two-decimal score display matches the BaseAdapter-based HistoryAdapter. The
 * holder looks up its three TextViews once, so convert only has to set text.
 */
package com.dorlelor.dorlelor.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlelor.dorlelor.Model.MemBerHistoryBean;
import com.dorlelor.dorlelor.R;

import java.math.BigDecimal;
import java.util.List;

public class HistoryRecycleAdapter extends BaseQuickAdapter<MemBerHistoryBean.DataBean,HistoryRecycleAdapter.ItemHistoryHolde> {
    @Override
    protected void convert(ItemHistoryHolde holder, MemBerHistoryBean.DataBean item) {
        holder.score.setText(item.getResult().getStar()+"");
        // As in HistoryAdapter, the time must hold a space, or date[1] is out of range.
        String date[]=item.getResult().getTime().split(" ");
        holder.time.setText(date[0]);
        holder.hour.setText(date[1]);
        String t=item.getResult().getComplexScore();
        if(!TextUtils.isEmpty(t)){
            // For example, "3.14159" becomes 3.14. An empty score skips rounding and is shown as
            // it is, and a null score is shown as "null".
            double d = Double.parseDouble(t);
            BigDecimal b2 = BigDecimal.valueOf(d);
            d= b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            t=d+"";
        }
        holder.score.setText(t+"");

    }

    public HistoryRecycleAdapter(List<MemBerHistoryBean.DataBean> list) {
        super(R.layout.item_history,list);
    }

    public class ItemHistoryHolde  extends BaseViewHolder {
        public TextView time;
        public TextView hour;
        public TextView score;

        public ItemHistoryHolde(View itemView) {
            super(itemView);
            time=itemView.findViewById(R.id.time);
            hour=itemView.findViewById(R.id.hour);
            score=itemView.findViewById(R.id.score);
        }
    }
}
