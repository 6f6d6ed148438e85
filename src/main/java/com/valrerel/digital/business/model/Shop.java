/*
 * Holds a shop's name, address and logo as strings, each exposed by a getter.
 */
package com.valrerel.digital.business.model;

public class Shop
{
  private String address;
  private String logo;
  private String name;
  
  public String getName()
  {
    return this.name;
  }
  
  public String getAddress()
  {
    return this.address;
  }
  
  public String getLogo()
  {
    return this.logo;
  }
}
