/*
 * Holds one money record: a member name, a time string, and three BigDecimal amounts (total,
 * commission and the shop's share). Each getter returns its value as stored, and the class
 * computes no relation among the three amounts.
 */
package com.valrerel.digital.business.model;

import java.math.BigDecimal;

public class MoneyManage
{
  private BigDecimal commission;
  private String memberName;
  private BigDecimal shopGetAmount;
  private String time;
  private BigDecimal total;
  
  public String getMemberName()
  {
    return this.memberName;
  }
  
  public String getTime()
  {
    return this.time;
  }
  
  public BigDecimal getTotal()
  {
    return this.total;
  }
  
  public BigDecimal getCommission()
  {
    return this.commission;
  }
  
  public BigDecimal getShopGetAmount()
  {
    return this.shopGetAmount;
  }
}
