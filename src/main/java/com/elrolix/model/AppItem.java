/*
 * Pairs a ResolveInfo with a checked flag that starts false, giving one grid entry.
 */
package com.elrolix.model;

import android.content.pm.ResolveInfo;

import java.io.Serializable;

public class AppItem implements Serializable {

    private ResolveInfo resolveInfo;
    private boolean checked = false;

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
