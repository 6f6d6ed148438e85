/*
 * Holds one order and lets Android pass it between components as a Parcel. writeToParcel writes
 * the twelve fields in a fixed sequence, and the Parcel constructor reads them back in exactly
 * that sequence, so adding, removing or reordering a field must change both places the same way or
 * later fields are read from the wrong bytes. CREATOR is the hook the platform calls to rebuild an
 * Order, or an array of them, from a Parcel. Outside parcelling the fields are read-only through
 * getters. The tests also build an Order from a server row with Gson and pass it to the detail
 * screen as the "order" extra.
 */
package com.valrerel.digital.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order implements Parcelable
{
  /**
   * Parcelable classes need this public static field: the platform uses it to rebuild instances,
   * and newArray only allocates empty slots.
   */
  public static final Creator<Order> CREATOR = new Creator<Order>()
  {
    @Override
    public Order createFromParcel(Parcel in)
    {
      return new Order(in);
    }
    
    @Override
    public Order[] newArray(int size)
    {
      return new Order[size];
    }
  };
  private Long id;
  private Long memberId;
  private String memberLogo;
  private String memberName;
  private int peopleCount;
  private String priceMax;
  private String priceMin;
  private String remark;
  private String shopPrice;
  private int status;
  private List<String> supports;
  private String time;
  
  /**
   * Protected, so outside code gets instances through CREATOR or other means, such as
   * reflection-based JSON mapping, rather than by calling this constructor.
   */
  protected Order(Parcel in)
  {
    // readValue pairs with writeValue, which writes a type tag, so a null id or memberId survives
    // the round trip; readLong could not represent null.
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.memberId = (Long) in.readValue(Long.class.getClassLoader());
    this.memberLogo = in.readString();
    this.memberName = in.readString();
    this.peopleCount = in.readInt();
    this.priceMax = in.readString();
    this.priceMin = in.readString();
    this.remark = in.readString();
    this.shopPrice = in.readString();
    this.status = in.readInt();
    // Pairs with writeStringList, and a null supports list comes back as null rather than as an
    // empty list.
    this.supports = in.createStringArrayList();
    this.time = in.readString();
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeValue(this.id);
    dest.writeValue(this.memberId);
    dest.writeString(this.memberLogo);
    dest.writeString(this.memberName);
    dest.writeInt(this.peopleCount);
    dest.writeString(this.priceMax);
    dest.writeString(this.priceMin);
    dest.writeString(this.remark);
    dest.writeString(this.shopPrice);
    dest.writeInt(this.status);
    dest.writeStringList(this.supports);
    dest.writeString(this.time);
  }
  
  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public Long getId()
  {
    return this.id;
  }
  
  public Long getMemberId()
  {
    return this.memberId;
  }
  
  public String getMemberLogo()
  {
    return this.memberLogo;
  }
  
  public String getMemberName()
  {
    return this.memberName;
  }
  
  public int getPeopleCount()
  {
    return this.peopleCount;
  }
  
  public String getPriceMax()
  {
    return this.priceMax;
  }
  
  public String getPriceMin()
  {
    return this.priceMin;
  }
  
  public String getRemark()
  {
    return this.remark;
  }
  
  public String getShopPrice()
  {
    return this.shopPrice;
  }
  
  public int getStatus()
  {
    return this.status;
  }
  
  public List<String> getSupports()
  {
    return this.supports;
  }
  
  public String getTime()
  {
    return this.time;
  }
}
