/*
 * Data holder with getters and setters for one entry's board id, name, logo and URL, its shop id,
 * its own id and a checked flag.
 */
package com.valrerel.digital.business.model;

/**
 * Plain data holder. Every field starts null, except isChecked, which starts true, until its
 * setter is called.
 */
public class Plateform
{
  /**
   * Ids are boxed Long, so an unset or absent id reads as null rather than 0.
   */
  private Long bordId;
  private String bordLogo;
  private String bordName;
  private Long id;
  private boolean isChecked = true;
  private Long shopId;
  private String url;
  
  public String getBordLogo()
  {
    return this.bordLogo;
  }
  
  public void setBordLogo(String bordLogo)
  {
    this.bordLogo = bordLogo;
  }
  
  public String getUrl()
  {
    return this.url;
  }
  
  public void setUrl(String url)
  {
    this.url = url;
  }
  
  public String getBordName()
  {
    return this.bordName;
  }
  
  public void setBordName(String bordName)
  {
    this.bordName = bordName;
  }
  
  public Long getId()
  {
    return this.id;
  }
  
  public void setId(Long id)
  {
    this.id = id;
  }
  
  public Long getBordId()
  {
    return this.bordId;
  }
  
  public void setBordId(Long bordId)
  {
    this.bordId = bordId;
  }
  
  public Long getShopId()
  {
    return this.shopId;
  }
  
  public void setShopId(Long shopId)
  {
    this.shopId = shopId;
  }
  
  public boolean isChecked()
  {
    return this.isChecked;
  }
  
  /**
   * The setter is named setIsChecked while the getter is isChecked.
   */
  public void setIsChecked(boolean isChecked)
  {
    this.isChecked = isChecked;
  }
}
