/*
 * Saves the tapped option's position as the time type, presses the row's button, rebinds the list
 * so every row recomputes its pressed state from the new value, and then notifies the adapter's
 * listener.
 */
package com.elrolix.adapter;

import android.view.View;

import com.elrolix.guide.LockSettings;

class SelectTimeClickListener implements View.OnClickListener {
    final SelectTimeAdapter adapter;
    private final int position;
    private final SelectTimeViewHolder holder;

    SelectTimeClickListener(SelectTimeAdapter selectTimeAdapter, int position, SelectTimeViewHolder holder) {
        adapter=selectTimeAdapter;
        this.position=position;
        this.holder=holder;

    }

    @Override
    public void onClick(View v) {
        LockSettings.setSelectTimeType(adapter.context, position);
        holder.button.setPressed(true);
        adapter.notifyDataSetChanged();
        adapter.listener.onTimeSelected(position);





    }

}
