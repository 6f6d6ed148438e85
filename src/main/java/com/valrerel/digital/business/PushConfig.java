/*
 * Holds one permission name as a constant inside the nested Permission class.
 */
package com.valrerel.digital.business;

public final class PushConfig {
  public static final class Permission {
  	public static final String PERMISSION = "getui.permission.GetuiService.com.sunday.digital.business";
  }
}
