/*
 * Builds a title-less dialog listing the select_time_type string array through SelectTimeAdapter,
 * which gets the context and listener kept from the constructor; the dialog has no content until
 * setDialogView supplies its view.
 */
package com.elrolix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.elrolix.adapter.OnTimeSelectedListener;
import com.elrolix.adapter.SelectTimeAdapter;
import com.elrolix.safelock.R;

/**
 * Lists the select_time_type choices; a tapped row goes to the OnTimeSelectedListener.
 */
public class TimeSelectDialog extends Dialog {
    private Context context;
    private OnTimeSelectedListener listener;

    public TimeSelectDialog(Context context, OnTimeSelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void setDialogView(View view) {
        // Window features must be requested before setContentView adds content, so these two calls
        // keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.select_time_list);
        listView.setAdapter(new SelectTimeAdapter(context,
                context.getResources().getStringArray(R.array.select_time_type), listener));
    }
}
