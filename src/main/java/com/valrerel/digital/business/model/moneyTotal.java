/*
 * Holds a list of MoneyManage rows next to two separate BigDecimal sums, total and getTotal, each
 * read and written through its own getter and setter.
 */
package com.valrerel.digital.business.model;

import java.math.BigDecimal;
import java.util.List;

public class moneyTotal
{
  private List<MoneyManage> data;
  private BigDecimal getTotal;
  private BigDecimal total;
  
  public BigDecimal getTotal()
  {
    return this.total;
  }
  
  public void setTotal(BigDecimal total)
  {
    this.total = total;
  }
  
  public List<MoneyManage> getData()
  {
    return this.data;
  }
  
  public void setData(List<MoneyManage> data)
  {
    this.data = data;
  }
  
  /**
   * Reads the getTotal field, not total; the doubled name comes from the field being called
   * getTotal.
   */
  public BigDecimal getGetTotal()
  {
    return this.getTotal;
  }
  
  public void setGetTotal(BigDecimal getTotal)
  {
    this.getTotal = getTotal;
  }
}
