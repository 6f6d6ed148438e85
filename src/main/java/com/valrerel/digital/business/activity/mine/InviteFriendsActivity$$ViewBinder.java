/*
 * Binds InviteFriendsActivity's share container and image view from the layout and sends
 * share-button clicks to rightBtnClick. The button itself is not stored in a field, so unbind has
 * only the two views to clear.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digital.business.R;

public class InviteFriendsActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.mine.InviteFriendsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                             final T target,
                             Object source) {

// Field injections.
        target.relativeLayout = finder.castView(finder.findRequiredView(
                source, R.id.main_share, "field 'relativeLayout'"), R.id.main_share,
                "field 'relativeLayout'");
        target.qrcode = finder.castView(finder.findRequiredView(
                source, R.id.share_image, "field 'qrcode'"), R.id.share_image,
                "field 'qrcode'");
        ((View) finder.findRequiredView(source, R.id.btn_share, "method 'rightBtnClick'")).
                setOnClickListener(new DebouncingOnClickListener() {
                    // The debounced listener ignores a second tap that lands before it resets, so
                    // a burst of taps opens the popup only once.
                    @Override
                    public void doClick(View view) {

                        target.rightBtnClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {

        target.relativeLayout = null;
        target.qrcode = null;

    }
}
