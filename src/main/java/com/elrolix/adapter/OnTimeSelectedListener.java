/*
 * Callback from SelectTimeClickListener after a time option row is tapped and saved.
 */
package com.elrolix.adapter;

public interface OnTimeSelectedListener {


  public  void onTimeSelected(int position) ;
}
