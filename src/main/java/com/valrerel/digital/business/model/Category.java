/*
 * Holds an id and a value that are read through getters and never set here.
 */
package com.valrerel.digital.business.model;

public class Category
{
  private Long id;
  private String value;
  
  public Long getId()
  {
    return this.id;
  }
  
  public String getValue()
  {
    return this.value;
  }
}
