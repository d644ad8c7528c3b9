/*
 * Callbacks from HomeFragmentAdapter when a row's lock is toggled and whenever a row is bound.
 */
package com.elrolix.adapter;

public interface LockStateListener {

	public  void onLockChanged(boolean result,int position) ;
	public void onRefresh();
	
}
