// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
