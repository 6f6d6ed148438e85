/*
 * Binds MakeCashActivity's three views by id and hooks the bank chooser and confirm buttons to
 * click listeners that receive both this binder and the target.
 */
package com.valrerel.digital.business.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

/**
 * Wires the amount views and the choose_bank and sure_out clicks of MakeCashActivity.
 */
public class MakeCashActivity$$ViewBinder<T extends MakeCashActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout missing cash_available, cash_bank or cash_amount
        // fails here; castView converts each view to the field's type.
        target.availableView = finder.castView((View) finder.findRequiredView(source, R.id.cash_available, "field 'availableView'"), R.id.cash_available, "field 'availableView'");
        target.bankView = finder.castView((View) finder.findRequiredView(source, R.id.cash_bank, "field 'bankView'"), R.id.cash_bank, "field 'bankView'");
        target.amountEdit = finder.castView((View) finder.findRequiredView(source, R.id.cash_amount, "field 'amountEdit'"), R.id.cash_amount, "field 'amountEdit'");
        ((View) finder.findRequiredView(source, R.id.choose_bank, "method 'chooseBank'")).setOnClickListener(new MakeCashChooseBankClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.sure_out, "method 'sureToOut'")).setOnClickListener(new MakeCashSureClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.availableView = null;
        target.bankView = null;
        target.amountEdit = null;
    }
}
