/*
 * Supplies optional per-payment-method tip strings; PayOrder treats a set whose four tips are all
 * empty as having no tips.
 */
package com.fenvefen.iboss.model;

public interface OrderPreferTips
{
  //用户建议优选支付宝支付方式
  String getAlipayOrderTips();
  //用户建议优选财付通支付方式
  String getTenpayOrderTips();
  //用户建议优选手机卡支付方式
  String getPhoneCardOrderTips();
  //用户建议优选网游卡支付方式
  String getGameCardOrderTips();
}
