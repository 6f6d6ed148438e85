/*
 * Gson type token that captures the generic type ResultDO<UserBO>, so a login response parses with
 * a UserBO result.
 */
package com.valrerel.digital.business.activity;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.UserBO;

class LoginResultType extends TypeToken<ResultDO<UserBO>> {
  final LoginActivity activity;

  LoginResultType(LoginActivity activity) {
    super();
    this.activity = activity;
  }
}
