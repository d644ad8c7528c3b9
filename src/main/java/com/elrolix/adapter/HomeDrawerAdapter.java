/*
 * Supplies the rows of the navigation drawer list from a titles array. Each row shows the title at
 * its position and an icon picked by position, and gets a fresh DrawerClickListener that
 * dispatches on the same position, so titles, icons and click actions line up by index.
 */
package com.elrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolix.safelock.R;

public class HomeDrawerAdapter extends BaseAdapter {

    Context context;
    private String[] titles;

    public HomeDrawerAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The row count comes straight from titles; only positions 0 to 5 have an icon and a click
        // action.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the title string itself; the position must lie within the titles array.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerViewHolder holder;
        if (convertView == null) { // 如果没有一个可以复用的convertView
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_drawitem, parent, false);
            holder = new DrawerViewHolder(this);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_home_drawitem);
            holder.icon = (ImageView) convertView.findViewById(R.id.layout_home_drawitem_icon);
            holder.label = (TextView) convertView.findViewById(R.id.layout_home_drawitem_text);
            convertView.setTag(holder); // 这样，在convertView中，tag属性里面将存储一个DrawerViewHolder元素
        } else {
            holder = (DrawerViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind because a recycled row may have belonged to
        // another position.
        holder.layout.setOnClickListener(new DrawerClickListener(this, position));
        // For positions past 5 no icon is set, so a recycled row keeps the icon of the position it
        // showed before.
        switch (position) {
            case 0:
                holder.icon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.setting));
                break;
            case 1:
                holder.icon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.sercuity_icon));
                break;
            case 2:
                holder.icon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.restpassword_icon));
                break;
            case 3:
                holder.icon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.fivestart_icon));
                break;
            case 4:
                holder.icon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.update_icon));
                break;
            case 5:
                holder.icon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.about_icon));
                break;
            default:
                break;
        }
        holder.label.setText(titles[position]);
        return convertView;
    }
}
