/*
 * Holds one product's id, name, price and market price, description, detail image, stock and
 * status. It is Serializable, so it can be passed whole through Java serialization. Every field is
 * read-only except the checked flag, which callers set to mark the product as chosen.
 */
package com.valrerel.digital.business.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class Product implements Serializable
{
  private String desc;
  private String detailImage;
  private Long id;
  /**
   * The only mutable state; it starts false and changes only through setIsChecked.
   */
  private boolean isChecked;
  private BigDecimal marketPrice;
  private String name;
  private BigDecimal price;
  /**
   * An Integer rather than an int, so an absent stock value stays null instead of reading as 0.
   */
  private Integer productStore;
  private int status;
  
  public Long getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public BigDecimal getPrice()
  {
    return this.price;
  }
  
  public BigDecimal getMarketPrice()
  {
    return this.marketPrice;
  }
  
  public String getDesc()
  {
    return this.desc;
  }
  
  public String getDetailImage()
  {
    return this.detailImage;
  }
  
  public int getStatus()
  {
    return this.status;
  }
  
  public Integer getProductStore()
  {
    return this.productStore;
  }
  
  public boolean isChecked()
  {
    return this.isChecked;
  }
  
  public void setIsChecked(boolean isChecked)
  {
    this.isChecked = isChecked;
  }
}
