/*
 * Holds an image's name and three URLs (image, link and save) behind getters; nothing in the class
 * assigns any field.
 */
package com.valrerel.digital.business.model;

public class BaseImageBO
{
  private String imgUrl;
  private String linkUrl;
  private String name;
  private String saveUrl;
  
  public String getName()
  {
    return this.name;
  }
  
  public String getSaveUrl()
  {
    return this.saveUrl;
  }
  
  public String getImgUrl()
  {
    return this.imgUrl;
  }
  
  public String getLinkUrl()
  {
    return this.linkUrl;
  }
}
