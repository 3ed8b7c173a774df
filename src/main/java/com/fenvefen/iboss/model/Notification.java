package com.fenvefen.iboss.model;

/**
 * Type codes for notifyMessage. ResultCode uses the same leading digit, e.g. PAY = 6 and PAY_SUCC
 * = 6000.
 */
public interface Notification
{
  //应用启动
  int INIT = 1;
  //应用更新
  int UPDATE = 2;
  //登陆
  int LOGIN = 3;
  //登出
  int LOGOUT = 4;
  //注册
  int REGISTER = 5;
  //支付
  int PAY = 6;
  //系统事件
  int SYSTEM = 7;
  /**
   * 提供平台状态给应用
   */
  int notifyMessage(int type, int resultCode, String info);
};
