package com.fenvefen.iboss.model;

import com.fenvefen.iboss.util.Utils;

public class PayOrder
{
  //订单编号
  String orderId = null;
  //订单价格
  int amount = -1;
  //订单主题
  String title = null;
  //显示的金额信息
  String amountText = null;
  //重试次数
  int retryCount = 0;
  //支付方式
  int payType = 0;
  //测试标志
  int debugFlag = 0;
  //订单内容
  String description = null;
  //订单状态
  int status = -1;
  //用户标识
  int userId = -1;
  //用户名
  String userName = "";
  //区号
  int zoneId = -1;
  //区名
  String zoneName = "";
  //角色号
  int roleId = 1;
  //回调
  String callbackUrl = "";
  //渠道类型
  int channelType = 2;
  //优先级
  int priority = -1;
  //通知地址
  String notifyUrl = "";
  //保留字段
  String reserved1 = "";
  //保留字段
  String reserved2 = "";
  //补充一个订单在界面显示几次的变量
  int showCount = 0;
  
  OrderPreferTips preferTips = null;

  public PayOrder(String orderId, int amount, String title, int amountText, 
      int retryCount, int payType, int debugFlag, String description, int userId, 
      String userName, int zoneId, String zoneName, int priority, String reserved1,
      int roleId)
  {
    this.orderId = orderId;
    this.amount = amount;
    //给一个支付的描述，不能太长了
    if(!Utils.isEmpty(title) && title.length() > 20)
    {
      this.title = title.substring(0, 20).concat("...");
    }
    else
      this.title = title;
    this.amountText = "" + amountText;
    this.retryCount = retryCount;
    this.payType = payType;
    this.debugFlag = debugFlag;
    if (!Utils.isEmpty(description) && description.length() > 40)
      this.description = description.substring(0, 40).concat("...");
    else
      this.description = description;
    this.userId = userId;
    this.userName = userName;
    this.zoneId = zoneId;
    this.zoneName = zoneName;
    this.priority = priority;
    this.reserved1 = reserved1;
    this.roleId = roleId;
    this.showCount = 0;
  }

  public String getOrderId()
  {
    return orderId;
  }
  
  public void setStatus(int status)
  {
    this.status = status;
  }
  
  public void setPreferTips(OrderPreferTips preferTips)
  {
    this.preferTips = preferTips;
  }

  public void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public int getAmount()
  {
    return amount;
  }

  public void setChannelType(int channelType)
  {
    this.channelType = channelType;
  }

  public void setCallbackUrl(String callbackUrl)
  {
    this.callbackUrl = callbackUrl;
  }
  public String getTitle()
  {
    return title;
  }
  public void setNotifyUrl(String notifyUrl)
  {
    this.notifyUrl = notifyUrl;
  }

  public String getAmountText()
  {
    return amountText;
  }

  public int getPayType()
  {
    return payType;
  }

  public int getDebugFlag()
  {
    return debugFlag;
  }

  public String getDescription()
  {
    return description;
  }

  public int getStatus()
  {
    return status;
  }
  
  public int getUserId()
  {
    return userId;
  }

  public String getUserName()
  {
    return userName;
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

  public int getChannelType()
  {
    return channelType;
  }

  public String getCallbackUrl()
  {
    return callbackUrl;
  }

  public int getPriority()
  {
    return priority;
  }

  public String getNotifyUrl()
  {
    return notifyUrl;
  }

  public OrderPreferTips getPreferTips()
  {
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

  public void markShown()
  {
    this.showCount++;
  }
  
  public boolean isFirstShow()
  {
    if(this.showCount == 1)
      return true;
    else
      return false;
  }

  public boolean isRepeatedShow()
  {
    if(this.showCount > 1)
      return true;
    else
      return false;
  }

}
