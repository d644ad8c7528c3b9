/*
 * Lists time options from a string array and marks as pressed the row whose position equals the
 * time type stored by LockSettings. Each row gets a SelectTimeClickListener that stores a new
 * choice and asks the adapter to redraw, so the pressed marker moves to the chosen row and the
 * OnTimeSelectedListener is told.
 */
package com.elrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolix.guide.LockSettings;
import com.elrolix.safelock.R;

public class SelectTimeAdapter extends BaseAdapter {

	protected Context       context;

	OnTimeSelectedListener listener;
	String       tag      = "SelectTimeAdapter";
	protected LayoutInflater inflater;
	protected String[]       items;

	public SelectTimeAdapter(Context ctx, String[] items,OnTimeSelectedListener listener)
	{
		this.context = ctx;
		this.items   = items;
		this.listener = listener;

		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{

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

		SelectTimeViewHolder holder;

		if (convertView == null)
		{

			convertView = inflater.inflate(R.layout.layout_select_time_item,
										   parent, false);

			holder = new SelectTimeViewHolder(this);

			holder.label = (TextView) convertView
					.findViewById(R.id.select_time_text);

			holder.button = (Button) convertView
					.findViewById(R.id.select_time_button);

			holder.layout = (RelativeLayout) convertView.findViewById(R.id.select_time_item_layout);

			convertView.setTag(holder);

		}
		else
		{

			holder = (SelectTimeViewHolder) convertView.getTag();

		}
		// The stored value is compared with the row index, so the setting holds the option's
		// position: with 3 stored, only the fourth row shows its button pressed.
		if (position == LockSettings.getSelectTimeType(context)) {
			holder.button.setPressed(true);
		} else {
			holder.button.setPressed(false);
		}

		// The holder is passed too, so a click can press this row's button at once, before the
		// list rebinds.
		holder.layout.setOnClickListener(new SelectTimeClickListener(this, position, holder));

		String app = items[position];

		holder.label.setText(app);

		return convertView;
	}



}
