/*
 * Mutable record of one payment order. The constructor fixes the item, price, zone and role data,
 * shortening long titles and descriptions for display; the pay type, order id, status, pay time,
 * SMS content and preference tips are filled in later through setters. A display counter, advanced
 * by markShown, lets callers tell a first showing from a repeated one, and getPreferTips hides a
 * tip set that carries no text.
 */
package com.fenvefen.iboss.model;

import com.fenvefen.iboss.util.Utils;

public class PayOrder
{
  //订单编号
  String orderId = null;
  //道具编号
  int itemId = -1;
  //订单主题
  String title = null;
  //道具类型
  String itemType = null;
  //单价
  int price = 0;
  //道具数量
  int itemCount = 0;
  //总价
  int totalFee = 0;
  //订单内容
  String description = null;
  //支付方式
  int payType = -1;
  //区号
  int zoneId = -1;
  //区名
  String zoneName = "";
  //角色号
  int roleId = -1;
  //角色名
  String roleName = "";
  //测试标志
  int debugFlag = 1;
  //支付时间
  String payTime = "";
  //上报状态
  int status = 2;
  //图标资源
  int imageRes = -1;
  //短信内容
  String smsContent = "";
  //保留字段
  String reserved1 = "";
  //保留字段
  String reserved2 = "";
  //补充一个订单在界面显示几次的变量
  int showCount = 0;
  
  /**
   * Optional tips; read them through getPreferTips, which returns null both when unset and when
   * every tip is empty.
   */
  OrderPreferTips preferTips = null;

  /**
   * debugFlag is always overwritten by the argument, while status keeps its default 2 and payType
   * its -1 until their setters run; showCount restarts at 0.
   */
  public PayOrder(String orderId, int itemId, String title, int itemType, 
      int price, int itemCount, int totalFee, String description, int zoneId, 
      String zoneName, int roleId, String roleName, int imageRes, String reserved1,
      int debugFlag)
  {
    this.orderId = orderId;
    this.itemId = itemId;
    //给一个支付的描述，不能太长了
    if(!Utils.isEmpty(title) && title.length() > 20)
    {
      this.title = title.substring(0, 20).concat("...");
    }
    else
      this.title = title;
    // The int type is stored as its decimal text, so a hex flag value such as 0x100 becomes "256".
    this.itemType = "" + itemType;
    this.price = price;
    this.itemCount = itemCount;
    this.totalFee = totalFee;
    // Same rule as the title with a 40-character limit: a 50-character description becomes its
    // first 40 characters plus "...".
    if (!Utils.isEmpty(description) && description.length() > 40)
      this.description = description.substring(0, 40).concat("...");
    else
      this.description = description;
    this.zoneId = zoneId;
    this.zoneName = zoneName;
    this.roleId = roleId;
    this.roleName = roleName;
    this.imageRes = imageRes;
    this.reserved1 = reserved1;
    this.debugFlag = debugFlag;
    this.showCount = 0;
  }

  public String getOrderId()
  {
    return orderId;
  }
  
  public void setPayType(int payType)
  {
    this.payType = payType;
  }
  
  public void setPreferTips(OrderPreferTips preferTips)
  {
    this.preferTips = preferTips;
  }

  public void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public int getItemId()
  {
    return itemId;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public void setPayTime(String payTime)
  {
    this.payTime = payTime;
  }
  public String getTitle()
  {
    return title;
  }
  public void setSmsContent(String smsContent)
  {
    this.smsContent = smsContent;
  }

  public String getItemType()
  {
    return itemType;
  }

  public int getItemCount()
  {
    return itemCount;
  }

  public int getTotalFee()
  {
    return totalFee;
  }

  public String getDescription()
  {
    return description;
  }

  public int getPayType()
  {
    return payType;
  }
  
  public int getZoneId()
  {
    return zoneId;
  }

  public String getZoneName()
  {
    return zoneName;
  }

  public int getRoleId()
  {
    return roleId;
  }

  public String getRoleName()
  {
    return roleName;
  }

  public int getDebugFlag()
  {
    return debugFlag;
  }

  public int getStatus()
  {
    return status;
  }

  public String getPayTime()
  {
    return payTime;
  }

  public int getImageRes()
  {
    return imageRes;
  }

  public String getSmsContent()
  {
    return smsContent;
  }

  public OrderPreferTips getPreferTips()
  {
    // Returns null if no tips were set or if all four tip strings are empty, so callers need only
    // a null check.
    if(preferTips == null)
      return null;
    else if(Utils.isEmpty(preferTips.getAlipayOrderTips()) 
        && Utils.isEmpty(preferTips.getTenpayOrderTips())
        && Utils.isEmpty(preferTips.getPhoneCardOrderTips())
        && Utils.isEmpty(preferTips.getGameCardOrderTips()))
      return null;
    else
      return preferTips;
  }

  /**
   * Call once each time the order is displayed; the two checks below read the count it builds.
   */
  public void markShown()
  {
    this.showCount++;
  }
  
  /**
   * True only after exactly one markShown call; with no calls it is false.
   */
  public boolean isFirstShow()
  {
    if(this.showCount == 1)
      return true;
    else
      return false;
  }

  /**
   * True from the second markShown call on; zero or one calls give false.
   */
  public boolean isRepeatedShow()
  {
    if(this.showCount > 1)
      return true;
    else
      return false;
  }

}
