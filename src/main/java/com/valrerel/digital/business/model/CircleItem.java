package com.valrerel.digital.business.model;

public class CircleItem
{
  public static final int ITEM = 0;
  public static final int SECTION = 1;
  public Circle circle;
  public String text;
  public int type;
  
  /**
   * Each constructor sets only one of circle or text; the other stays null.
   */
  public CircleItem(int paramInt, Circle paramCircle)
  {
    this.type = paramInt;
    this.circle = paramCircle;
  }
  
  public CircleItem(int paramInt, String paramString)
  {
    this.type = paramInt;
    this.text = paramString;
  }
}
