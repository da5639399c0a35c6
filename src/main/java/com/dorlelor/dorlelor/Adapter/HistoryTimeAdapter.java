/*
 * BaseAdapter version of the time chooser. Each item_choosetime row shows an entry's result time,
 * plus a check icon when its position equals the value given to setCheck. Both setters redraw the
 * whole list.
 */
package com.dorlelor.dorlelor.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlelor.dorlelor.Model.MemBerHistoryBean;
import com.dorlelor.dorlelor.R;

import java.util.List;

public class HistoryTimeAdapter  extends BaseAdapter {
    /**
     * Null until setData is called, so setData must run before the adapter is attached, because
     * getCount reads its size.
     */
    List<MemBerHistoryBean.DataBean> data ;

    public void setData(List<MemBerHistoryBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    int checkposition=-1;
    public void setCheck(int checkp){
        checkposition=checkp;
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
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosetime,parent,false);
        TextView time=v.findViewById(R.id.time);
        time.setText(data.get(position).getResult().getTime());
        // Compares raw positions, so after setData with a new list the same index stays checked
        // until setCheck is called again.
        if(checkposition==position){
            ImageView image=v.findViewById(R.id.checkbox);
            image.setImageResource(R.drawable.check);
        }else {
            ImageView image=v.findViewById(R.id.checkbox);
            image.setImageResource(R.drawable.uncheck);
        }
        return v;
    }
}
