/*
 * Backs the home list of installed apps, each row showing an app's icon, label and lock button.
 * getView binds the row and attaches an AppTouchListener; its animation listener later calls
 * updateLockState, which records the new state on the AppItem and inserts or deletes the package
 * name through the lock content provider, and then the LockStateListener is told of the change.
 * setListener must be called before rows are bound, as getView and the toggle path call the
 * listener without a null check.
 */
package com.elrolix.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.model.AppItem;
import com.elrolix.safelock.R;
import com.elrolix.util.LogUtils;
import com.elrolix.view.AppIconImage;

import java.util.ArrayList;

public class HomeFragmentAdapter extends BaseAdapter {

    String tag = "HomeFragmentAdapter";
    private ContentResolver resolver;
    protected ArrayList<AppItem> apps;
    protected LayoutInflater      inflater;
    protected Context              context;
    private PackageManager packageManager;
    /**
     * Receives each lock change and a refresh call on every row bind.
     */
    LockStateListener listener;

    boolean checkable = true;

    public HomeFragmentAdapter(Context ctx, ArrayList<AppItem> apps, ContentResolver resolver)
    {
        this.context         = ctx;
        this.apps            = apps;
        this.inflater        = LayoutInflater.from(context);
        this.packageManager  = ctx.getPackageManager();
        this.resolver = resolver;
    }

    public void setListener(LockStateListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the in-memory AppItem first, then persists: locking inserts a row whose pkgname
     * column holds the activity's package name, while unlocking passes that package name as the
     * delete selection with no arguments. For example, toggling row 2 on stores the package name
     * of the activity in apps.get(2).
     */
    public void updateLockState(boolean isChecked, int position) {

        ContentValues contentValues = new ContentValues();
        apps.get(position).setChecked(isChecked);

        if (isChecked) {


            LogUtils.logInfo(tag,"存储"+apps.get(position).getResolveInfo().activityInfo.packageName);

            contentValues.put("pkgname",apps.get(position).getResolveInfo().activityInfo.packageName);
            resolver.insert(LockProviderContract.contentUri,contentValues);


        } else {
            LogUtils.logInfo(tag,"删除"+ apps.get(position).getResolveInfo().activityInfo.packageName);
            resolver.delete(LockProviderContract.contentUri,apps.get(position).getResolveInfo().activityInfo.packageName,null);
        }
    }

    @Override
    public int getCount() {

        // A null list yields zero rows, so getView is never asked to bind one.
        return apps == null ? 0 : apps.size();

    }

    @Override
    public Object getItem(int position) {

        return apps == null ? null : apps.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AppViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.layout_home_fragment_item, parent, false);
            holder = new AppViewHolder(this);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.appitem);
            holder.icon = (AppIconImage) convertView.findViewById(R.id.layout_home_fragment_item_image);
            holder.lockButton = (Button) convertView.findViewById(R.id.layout_home_fragment_item_lock);
            holder.label = (TextView) convertView.findViewById(R.id.layout_home_fragment_item_text);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_home_fragment_item_layout);
            convertView.setTag(holder);

        } else {

            holder = (AppViewHolder) convertView.getTag();

        }
        // Clears any selected state the icon view carried from the row it showed before.
        holder.icon.setSelected(false);

        // A new touch listener is bound each time so its position and holder match this row, not
        // the one the recycled view showed before.
        holder.layout.setOnTouchListener(new AppTouchListener(this,holder,position));

        holder.icon.setBackground(apps.get(position).getResolveInfo().activityInfo.loadIcon(packageManager));

        holder.label.setText(apps.get(position).getResolveInfo().activityInfo.loadLabel(packageManager).toString());
        // The button's selected state mirrors the stored lock flag; AppAnimationListener reads it
        // to decide which way to toggle.
        holder.lockButton.setSelected(apps.get(position).isChecked());
        listener.onRefresh();
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {


        super.notifyDataSetChanged();

    }
}
