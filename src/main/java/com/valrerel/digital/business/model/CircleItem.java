/*
 * List row that is either a circle entry (ITEM) or a text header (SECTION), with type telling a
 * reader which of circle or text is set.
 */
package com.valrerel.digital.business.model;

public class CircleItem
{
  public static final int ITEM = 0;
  public static final int SECTION = 1;
  public Circle circle;
  public String text;
  public int type;
  
  /**
   * Leaves text null; nothing checks that type matches the constructor used.
   */
  public CircleItem(int type, Circle circle)
  {
    this.type = type;
    this.circle = circle;
  }
  
  public CircleItem(int type, String text)
  {
    this.type = type;
    this.text = text;
  }
}
