/*
 * Shows member history entries in a list, one freshly inflated item_history row per DataBean
 * handed in through setData. Each row splits the result time into a date part and an hour part,
 * and shows the complex score rounded to two decimals.
 */
package com.dorlelor.dorlelor.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlelor.dorlelor.Model.MemBerHistoryBean;
import com.dorlelor.dorlelor.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter  extends BaseAdapter {
    /**
     * Empty until setData is called, so getCount returns 0 on a fresh adapter instead of failing.
     */
    List<MemBerHistoryBean.DataBean> data = new ArrayList<>();

    public void setData(List<MemBerHistoryBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<MemBerHistoryBean.DataBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history,parent,false);
        MemBerHistoryBean.DataBean dataBean=data.get(position);
        TextView time=v.findViewById(R.id.time);
        TextView hour=v.findViewById(R.id.hour);
        TextView score=v.findViewById(R.id.score);
        score.setText(dataBean.getResult().getStar()+"");
        // The time text needs a space: "D H" splits into "D" and "H", while text with no space
        // leaves date[1] out of range.
        String date[]=dataBean.getResult().getTime().split(" ");
        time.setText(date[0]);
        hour.setText(date[1]);
        String t=dataBean.getResult().getComplexScore();
        if(!TextUtils.isEmpty(t)){
            // Text that is not a number throws here. Worked case: "2.675" rounds HALF_UP to 2.68,
            // and "80" shows as "80.0" because the rounded double is turned back into text.
            double d = Double.parseDouble(t);
            BigDecimal b2 = BigDecimal.valueOf(d);
            d= b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            t=d+"";
        }
        score.setText(t+"");
        return v;
    }
}
