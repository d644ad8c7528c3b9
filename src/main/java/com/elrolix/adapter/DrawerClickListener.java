/*
 * Handles taps on the drawer menu rows, choosing the action from the row position captured when
 * HomeDrawerAdapter bound the row. Positions 0, 1, 2 and 5 open an activity through the adapter's
 * context, 3 starts an ACTION_VIEW intent, and 4 shows a dialog built from an inflated layout.
 */
package com.elrolix.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.elrolix.activity.AboutActivity;
import com.elrolix.activity.ActivitySercurity;
import com.elrolix.activity.ActivitySetCode;
import com.elrolix.activity.Setting;
import com.elrolix.safelock.R;
import com.elrolix.view.SuccessDialog;

class DrawerClickListener implements View.OnClickListener {
    final HomeDrawerAdapter adapter;
    private final int position;

    DrawerClickListener(HomeDrawerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The position order must match the icon order in HomeDrawerAdapter.getView and the order
        // of its titles array; any position above 5 does nothing.
        switch (position) {
            case 0:
                intent = new Intent();
                intent.setClass(adapter.context, Setting.class);
                adapter.context.startActivity(intent);
                break;
            case 1:
                intent = new Intent();
                intent.setClass(adapter.context, ActivitySercurity.class);
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent = new Intent();
                intent.setClass(adapter.context, ActivitySetCode.class);
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://"));
                adapter.context.startActivity(intent);
                break;
            case 4:
                // The dialog content is inflated without a parent, so the layout parameters on the
                // XML root are not applied to it.
                SuccessDialog dialog = new SuccessDialog(adapter.context);
                dialog.setCustomView(LayoutInflater.from(adapter.context).inflate(R.layout.dialog_check_sucess, null));
                dialog.show();
                break;
            case 5:
                intent = new Intent();
                intent.setClass(adapter.context, AboutActivity.class);
                adapter.context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
