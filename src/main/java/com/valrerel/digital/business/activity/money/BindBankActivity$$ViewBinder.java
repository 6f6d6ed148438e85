/*
 * Assigns BindBankActivity's three input fields from the source and routes clicks on the
 * finish_bind view to finishBind through a click listener; unbind clears the fields.
 */
package com.valrerel.digital.business.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class BindBankActivity$$ViewBinder<T extends BindBankActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // All three inputs and the finish_bind view must exist in the layout, since
        // findRequiredView fails with the quoted description for any missing id.
        target.bankName = finder.castView((View) finder.findRequiredView(source, R.id.card_bank, "field 'bankName'"), R.id.card_bank, "field 'bankName'");
        target.cardUser = finder.castView((View) finder.findRequiredView(source, R.id.card_user, "field 'cardUser'"), R.id.card_user, "field 'cardUser'");
        target.cardNumber = finder.castView((View) finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'"), R.id.card_number, "field 'cardNumber'");
        ((View) finder.findRequiredView(source, R.id.finish_bind, "method 'finishBind'")).setOnClickListener(new BindBankFinishClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are reset here; the click listener set in bind stays attached to
        // its view.
        target.bankName = null;
        target.cardUser = null;
        target.cardNumber = null;
    }
}
