/*
 * Contract for a purchasable item: identity, pricing, buyer, zone and role, debug flag and JSON
 * form.
 */
package com.fenvefen.iboss.model;

public interface ItemInfo
{
  /**
   * Each pay type occupies its own hex digit, so types combine with OR; PAY_MASK is all five ORed,
   * e.g. ALIPAY | SMS = 0x10001.
   */
  int TYPE_ALIPAY = 0x01;
  int TYPE_TENPAY = 0x10;
  int TYPE_QUICKPAY = 0x100;
  int TYPE_UNIONPAY = 0x1000;
  int TYPE_SMS = 0x10000;
  //做掩码
  int PAY_MASK = 0x11111;
  
  int getItemId();
  String getSubject();
  int getTotalFee();
  String getDescrption();
  int getUserId();
  String getUserName();
  int getImageRes();
  int getPrice();
  int getCount();
  String toJson();
  
  int getDebugFlag();
  int getItemType();
  int getZoneId();
  String getZoneName();
  int getRoleId();
  String getRoleName();
}
