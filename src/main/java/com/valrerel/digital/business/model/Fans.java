/*
 * Holds a fan's nickname, registration time and logo as plain strings, read only through getters.
 */
package com.valrerel.digital.business.model;

public class Fans
{
  private String logo;
  private String nickName;
  private String regTime;
  
  public String getNickName()
  {
    return this.nickName;
  }
  
  public String getRegTime()
  {
    return this.regTime;
  }
  
  public String getLogo()
  {
    return this.logo;
  }
}
