/*
 * Shows six analysis images for one record id, one cell per image. Each position maps to a fixed
 * type name. The image URL joins Const.BaseUrl, the id set through setId, that type, and a token
 * that a new Token reads for each cell. Glide then loads the image into the cell's ImageView.
 */
package com.dorlelor.dorlelor.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasatix.Const;
import com.dorlelor.dorlelor.Model.Token;
import com.dorlelor.dorlelor.R;

public class HistoryImageAdapter extends BaseAdapter {
    String id;
public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

/**
 * Shared prefix for every image URL; getView appends the id and the type.
 */
String url= Const.BaseUrl+"/api/new_life/getTestImage/origin/";
    @Override
    public int getCount() {
        // Fixed at six to match the six cases of the switch in getView; any other position would
        // leave type empty.
        return 6;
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
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historyimage,parent,false);
        String type="";
        switch (position){
            case 0:
                type="hydration";
                break;
            case 1:
                type="grease";
                break;
            case 2:
                type="wrinkle";
                break;
            case 3:
                type="pigment";
                break;
            case 4:
                type="sensitivity";
                break;
            case 5:
                type="porosity";
                break;
        }
        Token token=new Token(parent.getContext());
        // setId must run before the cells are drawn, since id is joined into every path.
        String imagePath=url+"/"+id+"/"+type;
        String imageUrl=imagePath+"?token="+token.getSelletoken();
        Log.e("ceshi",imagePath);
        ImageView im=v.findViewById(R.id.image);
        Glide.with(parent.getContext()).load(imageUrl).into(im);
        return v;
    }
}
