/*
 * Shows a member table in a RecyclerView through data binding. Row 0 is a fixed header with column
 * titles, and each later row shows one member's name, mobile and wxid. Item positions are shifted
 * by one against the list set through setdata. A tap on a member row is passed to an
 * AdapterView.OnItemClickListener.
 */
package com.dorlelor.dorlelor.Adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.dorlelor.Model.MemBerModel;
import com.dorlelor.dorlelor.R;
import com.dorlelor.dorlelor.databinding.ItemMemberBinding;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter {
    List<MemBerModel.DataBean.MemberBean> list;

    /**
     * Must be set before any member row is tapped, because onClick calls it with no null check.
     */
    public AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        // viewType is not read here: every row uses item_member, and only the bind step tells
        // header and member apart.
        ItemMemberBinding bind=  DataBindingUtil.inflate(inflater, R.layout.item_member,parent,false);
        ViewHolder viewHolder=new ViewHolder(bind);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        int type=getItemViewType(position);
        switch (type){
            case 0:
                // header row
                viewHolder.bind.tele.setGravity(Gravity.CENTER);
                viewHolder.bind.no.setGravity(Gravity.CENTER);
                viewHolder.bind.name.setText("姓名");
                viewHolder.bind.tele.setText("电话");
                viewHolder.bind.no.setText("会员号");
                break;
            case 1:
                // Shifted by one for the header: with three members the count is 4, and position 2
                // reads list.get(1).
                MemBerModel.DataBean.MemberBean bean=list.get(position-1);
                viewHolder.bind.name.setText(bean.getRelname());
                viewHolder.bind.tele.setText(bean.getMobile());
                viewHolder.bind.no.setText(bean.getWxid());
                viewHolder.bind.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the adapter position with the header included, plus a null parent
                        // and an id of 0. The listener must subtract one to index the member list.
                        onItemClickListener.onItemClick(null,v,position,0);
                    }
                });
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields the header row alone.
        if(list==null){
            return 1;
        }
        return list.size()+1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemMemberBinding bind;
        public ViewHolder(ItemMemberBinding bind) {
            super(bind.getRoot());
            this.bind=bind;
        }

    }
    public void setdata(List<MemBerModel.DataBean.MemberBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public List<MemBerModel.DataBean.MemberBean> getData(){
        return list;
    }
}
