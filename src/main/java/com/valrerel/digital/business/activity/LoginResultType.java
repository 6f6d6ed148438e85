package com.valrerel.digital.business.activity;

import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.UserBO;

class LoginResultType extends com.a.a.c.a_2<ResultDO<UserBO>> {
  final LoginActivity activity;

  LoginResultType(LoginActivity activity) {
    super();
    this.activity = activity;
  }
}
