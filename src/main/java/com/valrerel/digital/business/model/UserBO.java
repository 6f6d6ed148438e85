/*
 * Holds a shop account's identity, contact and profile text together with several BigDecimal money
 * figures, and is Serializable so it can be passed whole. It has no setters. The tests build one
 * from a server row with Gson and hand it to BaseApplication.setUser.
 */
package com.valrerel.digital.business.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserBO implements Serializable
{
  private BigDecimal annuity;
  private String desc;
  private String field1;
  /**
   * The field is named getTotal, so its getter is getGetTotal.
   */
  private BigDecimal getTotal;
  private Long id;
  private String image;
  /**
   * Held as an int, not a boolean, and the class places no limit on its values.
   */
  private int isAnnuity;
  private String logo;
  private String name;
  private BigDecimal oneScale;
  private String publicMobile;
  private Long shopUserId;
  
  public Long getId()
  {
    return this.id;
  }
  
  public Long getShopUserId()
  {
    return this.shopUserId;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getLogo()
  {
    return this.logo;
  }
  
  public String getImage()
  {
    return this.image;
  }
  
  public String getField1()
  {
    return this.field1;
  }
  
  public String getPublicMobile()
  {
    return this.publicMobile;
  }
  
  public BigDecimal getOneScale()
  {
    return this.oneScale;
  }
  
  public String getDesc()
  {
    return this.desc;
  }
  
  public int getIsAnnuity()
  {
    return this.isAnnuity;
  }
  
  public BigDecimal getAnnuity()
  {
    return this.annuity;
  }
  
  public BigDecimal getGetTotal()
  {
    return this.getTotal;
  }
}
