/*
 * Wraps a single info string that is read only through its getter.
 */
package com.valrerel.digital.business.model;

public class PushModel
{
  private String info;
  
  public String getInfo()
  {
    return this.info;
  }
}
