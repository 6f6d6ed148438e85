package com.valrerel.digital.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order implements Parcelable
{
  public static final Creator<Order> CREATOR = new Creator<Order>()
  {
    @Override
    public Order createFromParcel(Parcel paramParcel)
    {
      return new Order(paramParcel);
    }
    
    @Override
    public Order[] newArray(int paramInt)
    {
      return new Order[paramInt];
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
  
  protected Order(Parcel paramParcel)
  {
    this.id = (Long) paramParcel.readValue(Long.class.getClassLoader());
    this.memberId = (Long) paramParcel.readValue(Long.class.getClassLoader());
    this.memberLogo = paramParcel.readString();
    this.memberName = paramParcel.readString();
    this.peopleCount = paramParcel.readInt();
    this.priceMax = paramParcel.readString();
    this.priceMin = paramParcel.readString();
    this.remark = paramParcel.readString();
    this.shopPrice = paramParcel.readString();
    this.status = paramParcel.readInt();
    this.supports = paramParcel.createStringArrayList();
    this.time = paramParcel.readString();
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeValue(this.id);
    paramParcel.writeValue(this.memberId);
    paramParcel.writeString(this.memberLogo);
    paramParcel.writeString(this.memberName);
    paramParcel.writeInt(this.peopleCount);
    paramParcel.writeString(this.priceMax);
    paramParcel.writeString(this.priceMin);
    paramParcel.writeString(this.remark);
    paramParcel.writeString(this.shopPrice);
    paramParcel.writeInt(this.status);
    paramParcel.writeStringList(this.supports);
    paramParcel.writeString(this.time);
  }
  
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
