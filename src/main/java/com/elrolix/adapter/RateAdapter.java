/*
 * Supplies the rows of a simple menu list from a string array: each row shows its string and gets
 * a RateClickListener for its position. Rows are inflated once and then reused through the
 * RateViewHolder stored in the view tag.
 */
package com.elrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolix.safelock.R;

public class RateAdapter extends BaseAdapter {


    String       tag      = "ScortRateAdapter";
    protected Context       context;
               protected LayoutInflater inflater;
                             protected String[] items;

    public RateAdapter(Context ctx, String[] items )
    {
	this.context = ctx;
	this.items   = items;

	this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {

	// A null array is shown as an empty list, so getView is only reached with a valid index.
	return items == null ? 0 : items.length;

    }

    @Override
    public Object getItem(int position)
    {

	return items == null ? null : items [position];

    }

    @Override
    public long getItemId(int position)
    {
	return position;
    }

    @Override
    public View getView(final int position, View convertView,
						   ViewGroup parent)
    {

	RateViewHolder holder;

	if (convertView == null)
	    {

		convertView = inflater.inflate(R.layout.layout_menu_item,
													  parent, false);

		holder = new RateViewHolder(this);

		holder.label = (TextView) convertView
			.findViewById(R.id.Activity_home_menu_text);

		holder.button = (Button) convertView
			.findViewById(R.id.Activity_home_menu_button);

		holder.layout = (LinearLayout) convertView.findViewById(R.id.Activity_home_menu_layout);

		convertView.setTag(holder);

	    }
	else
	    {

		holder = (RateViewHolder) convertView.getTag();

	    }
	// Rebinding the click listener each time keeps a reused row's position current.
	holder.layout.setOnClickListener(new RateClickListener(this,position));

	String app = items[position];

	holder.label.setText(app);

	return convertView;
    }

}
