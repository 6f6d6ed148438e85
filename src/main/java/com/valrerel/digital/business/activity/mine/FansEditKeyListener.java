/*
 * Key listener for the fans screen that hides the search field whenever a key event arrives while
 * the field's text is empty.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.KeyEvent;
import android.view.View;

class FansEditKeyListener implements View.OnKeyListener {
    final FansActivity activity;
    FansEditKeyListener(FansActivity activity){
                this.activity = activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(activity.fansEdit.getText().toString().length()==0){
                    activity.fansEdit.setVisibility(View.GONE);
                }
                // Returns false so the event is not consumed and the field still processes the
                // key.
                return false;
                }
            }
