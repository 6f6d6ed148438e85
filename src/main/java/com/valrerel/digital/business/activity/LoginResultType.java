package com.valrerel.digital.business.activity;

import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.UserBO;

class LoginResultType extends com.google.gson.reflect.TypeToken<ResultDO<UserBO>> {
  final LoginActivity activity;

  LoginResultType(LoginActivity activity) {
    super();
    this.activity = activity;
  }
}
