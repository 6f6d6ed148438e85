/*
 * Binds the nine view fields of a ConfirmWindow to views found by id inside the given source, and
 * sets them back to null on unbind. Each lookup is required, so a layout lacking any of these ids
 * fails at bind time with a message naming the field, and castView turns the found view into the
 * field's declared type. ButterKnife locates this class by its name when ConfirmWindow's
 * constructor binds its inflated layout.
 */
package com.valrerel.digital.business.common;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class ConfirmWindow$$ViewBinder<T extends com.valrerel.digital.business.common.ConfirmWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup before each cast and store.
    View view;
    view = finder.findRequiredView(source, R.id.confirm_name, "field 'confirmName'");
    target.confirmName = finder.castView(view, R.id.confirm_name, "field 'confirmName'");
    view = finder.findRequiredView(source, R.id.confirm_money, "field 'confirmMoney'");
    target.confirmMoney = finder.castView(view, R.id.confirm_money, "field 'confirmMoney'");
    view = finder.findRequiredView(source, R.id.confirm_time, "field 'confirmTime'");
    target.confirmTime = finder.castView(view, R.id.confirm_time, "field 'confirmTime'");
    view = finder.findRequiredView(source, R.id.confirm_person, "field 'confirmPerson'");
    target.confirmPerson = finder.castView(view, R.id.confirm_person, "field 'confirmPerson'");
    view = finder.findRequiredView(source, R.id.confirm_remark, "field 'confirmRemark'");
    target.confirmRemark = finder.castView(view, R.id.confirm_remark, "field 'confirmRemark'");
    view = finder.findRequiredView(source, R.id.confirm_extras, "field 'confirmExtras'");
    target.confirmExtras = finder.castView(view, R.id.confirm_extras, "field 'confirmExtras'");
    view = finder.findRequiredView(source, R.id.input_money, "field 'inputMoney'");
    target.inputMoney = finder.castView(view, R.id.input_money, "field 'inputMoney'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.cancle_btn, "field 'cancleBtn'");
    target.cancleBtn = finder.castView(view, R.id.cancle_btn, "field 'cancleBtn'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the views; calls made through them after unbind would hit a
    // null reference.
    target.confirmName = null;
    target.confirmMoney = null;
    target.confirmTime = null;
    target.confirmPerson = null;
    target.confirmRemark = null;
    target.confirmExtras = null;
    target.inputMoney = null;
    target.confirmBtn = null;
    target.cancleBtn = null;
  }
}
