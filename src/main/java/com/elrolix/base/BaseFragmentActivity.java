package com.elrolix.base;

import android.support.v4.app.FragmentActivity;

/**
 * 封装fragment activity
 */
public class BaseFragmentActivity extends FragmentActivity {
}
