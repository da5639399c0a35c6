/*
 * Lists history entry times in item_choosetime rows with a check or uncheck icon. At most one row
 * shows as checked: the one whose index matches the value passed to setCheck, which redraws every
 * row.
 */
package com.dorlelor.dorlelor.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlelor.dorlelor.Model.MemBerHistoryBean;
import com.dorlelor.dorlelor.R;

import java.util.List;

public class HistoryRecycleTimeAdapter extends BaseQuickAdapter<MemBerHistoryBean.DataBean,HistoryRecycleTimeAdapter.ItemTimeHolde> {
    /**
     * -1 means no row is checked, since no list index can equal it.
     */
    int checkposition=-1;
    public void setCheck(int checkp){
        checkposition=checkp;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ItemTimeHolde holder, MemBerHistoryBean.DataBean item) {
        holder.time.setText(item.getResult().getTime());
        // The row index comes from indexOf, which returns the first equal element. An item listed
        // twice is therefore checked or unchecked according to that first index.
        if(checkposition==getData().indexOf(item)){
            holder.checkbox.setImageResource(R.drawable.check);
        }else {
            holder.checkbox.setImageResource(R.drawable.uncheck);
        }
    }

    public HistoryRecycleTimeAdapter(List<MemBerHistoryBean.DataBean> list) {
        super(R.layout.item_choosetime,list);
    }

    public class ItemTimeHolde extends BaseViewHolder {
        public TextView time;
        public ImageView checkbox;

        public ItemTimeHolde(View itemView) {
            super(itemView);
            time=itemView.findViewById(R.id.time);
            checkbox=itemView.findViewById(R.id.checkbox);
        }
    }
}
