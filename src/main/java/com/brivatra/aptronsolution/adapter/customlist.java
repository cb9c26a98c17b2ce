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
 * Drawer adapter pairing each label with the icon resource at the same index.
 */
public class customlist extends ArrayAdapter {
    private final Activity context;
    private final String[] Draw_item;
    private final Integer[] Draw_icon;

    public customlist( Activity context, String[] labels, Integer[] imageId) {
        super(context, R.layout.draweritem, labels);
        this.context = context;
        this.Draw_item=labels;
        this.Draw_icon=imageId;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.draweritem, null, true);
        TextView txtTitle = rowView.findViewById(R.id.tvName);
        ImageView imageView = rowView.findViewById(R.id.drawer_icon);

        txtTitle.setText(Draw_item[position]);
        // Position runs over labels' length, so imageId needs at least as many entries or this
        // throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(Draw_icon[position]);
        return rowView;

    }
}
