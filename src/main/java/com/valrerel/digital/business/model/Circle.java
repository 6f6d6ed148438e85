/*
 * Holds one circle's id, name, shop name, logo, aim and description, each returned by its own
 * getter; the class has no setters and no other logic.
 */
package com.valrerel.digital.business.model;

public class Circle
{
  private String aim;
  private String desc;
  private Long id;
  private String logo;
  private String name;
  private String shopName;
  
  public Long getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getShopName()
  {
    return this.shopName;
  }
  
  public String getLogo()
  {
    return this.logo;
  }
  
  public String getAim()
  {
    return this.aim;
  }
  
  public String getDesc()
  {
    return this.desc;
  }
}
