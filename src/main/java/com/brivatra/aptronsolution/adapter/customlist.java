package com.brivatra.aptronsolution.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatra.aptronsolution.R;

/**
 * Drawer adapter pairing each label in web with the icon resource at the same index.
 */
public class customlist extends ArrayAdapter {
    private final Activity context;
    private final String[] Draw_item;
    private final Integer[] Draw_icon;

    public customlist( Activity context, String[] web, Integer[] imageId) {
        super(context, R.layout.draweritem, web);
        this.context = context;
        this.Draw_item=web;
        this.Draw_icon=imageId;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.draweritem, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.tvName);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.drawer_icon);

        txtTitle.setText(Draw_item[position]);
        // Position runs over web's length, so imageId needs at least as many entries or this
        // throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(Draw_icon[position]);
        return rowView;

    }
}
