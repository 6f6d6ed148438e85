/*
 * Subclasses Gson's TypeToken so the full generic type ResultDO<UserBO> survives erasure and can
 * be passed to Gson when parsing; it also keeps a reference to its fragment.
 */
package com.valrerel.digital.business.fragment;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.UserBO;

// Type token for parsing a ResultDO<UserBO> response
class UserResultType
  extends TypeToken<ResultDO<UserBO>>
{
  final MineFragment fragment;
  
  UserResultType(MineFragment fragment)
  {
    this.fragment = fragment;
  }
}
