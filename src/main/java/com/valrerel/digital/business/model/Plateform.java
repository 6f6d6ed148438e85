package com.valrerel.digital.business.model;

/**
 * Plain data holder. Every field starts null, except isChecked, which starts true, until its
 * setter is called.
 */
public class Plateform
{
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
  
  public void setBordLogo(String paramString)
  {
    this.bordLogo = paramString;
  }
  
  public String getUrl()
  {
    return this.url;
  }
  
  public void setUrl(String paramString)
  {
    this.url = paramString;
  }
  
  public String getBordName()
  {
    return this.bordName;
  }
  
  public void setBordName(String paramString)
  {
    this.bordName = paramString;
  }
  
  /**
   * Ids are boxed Long and may be null. Unboxing one that was never set throws
   * NullPointerException.
   */
  public Long getId()
  {
    return this.id;
  }
  
  public void setId(Long paramLong)
  {
    this.id = paramLong;
  }
  
  public Long getBordId()
  {
    return this.bordId;
  }
  
  public void setBordId(Long paramLong)
  {
    this.bordId = paramLong;
  }
  
  public Long getShopId()
  {
    return this.shopId;
  }
  
  public void setShopId(Long paramLong)
  {
    this.shopId = paramLong;
  }
  
  public boolean isChecked()
  {
    return this.isChecked;
  }
  
  public void setIsChecked(boolean paramBoolean)
  {
    this.isChecked = paramBoolean;
  }
}
