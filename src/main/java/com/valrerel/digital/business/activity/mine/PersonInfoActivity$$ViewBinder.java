/*
 * Binds PersonInfoActivity's seven view fields to their layout ids and attaches the save-button
 * click handler. castView checks each view against the field's type, and findRequiredView throws
 * if an id is absent from the layout. unbind clears the same seven fields so the activity drops
 * its view references.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.icAdd = finder.castView((View) finder.findRequiredView(source, R.id.ic_add, "field 'icAdd'"), R.id.ic_add, "field 'icAdd'");
    target.icAddlogo = finder.castView((View) finder.findRequiredView(source, R.id.ic_addlogo, "field 'icAddlogo'"), R.id.ic_addlogo, "field 'icAddlogo'");
    // The info_shop view is looked up once and used for both the field and the click listener.
    // PersonInfoShopClickListener receives this binder and the target.
    View view = finder.findRequiredView(source, R.id.info_shop, "field 'infoShop' and method 'infoshop'");
    target.infoShop = finder.castView(view, R.id.info_shop, "field 'infoShop'");
    view.setOnClickListener(new PersonInfoShopClickListener(this, target));
    target.infoBiaoyu = finder.castView((View) finder.findRequiredView(source, R.id.info_biaoyu, "field 'infoBiaoyu'"), R.id.info_biaoyu, "field 'infoBiaoyu'");
    target.infoNumber = finder.castView((View) finder.findRequiredView(source, R.id.info_number, "field 'infoNumber'"), R.id.info_number, "field 'infoNumber'");
    target.infoZhekou = finder.castView((View) finder.findRequiredView(source, R.id.info_zhekou, "field 'infoZhekou'"), R.id.info_zhekou, "field 'infoZhekou'");
    target.infoJieshao = finder.castView((View) finder.findRequiredView(source, R.id.info_jieshao, "field 'infoJieshao'"), R.id.info_jieshao, "field 'infoJieshao'");
  }

  /**
   * Only fields are cleared; the click listener set on info_shop stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.icAdd = null;
    target.icAddlogo = null;
    target.infoShop = null;
    target.infoBiaoyu = null;
    target.infoNumber = null;
    target.infoZhekou = null;
    target.infoJieshao = null;
  }
}
