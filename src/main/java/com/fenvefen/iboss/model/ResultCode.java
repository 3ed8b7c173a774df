/*
 * Defines the SDK's result codes and the tables that translate payment-channel codes into them.
 * The thousands digit of each code matches the Notification type it goes with (LOGIN is 3, so
 * login codes run 3000 to 3002), and the x000 code in each group means success. Channel results
 * are looked up in valueMap under a prefixed key, and msgMap gives display text for some raw
 * codes.
 */
package com.fenvefen.iboss.model;

import java.util.HashMap;

public class ResultCode
{
  public static final int INIT_SUCC = 1000;
  public static final int UPDATE_SUCC = 2000;
  public static final int REGISTER_SUCC = 5000;
  public static final int REGISTER_ACCOUNT_DUPLICATE = 5001;

  public static final int LOGIN_SUCC = 3000;
  public static final int LOGIN_ACCOUNT_ERR = 3001;
  public static final int LOGIN_PSW_ERR = 3002;
    
  /**
   * Pay outcomes, reported with Notification.PAY (6); the codes from 6001 on are the abandonment
   * and failure kinds.
   */
  public static final int PAY_SUCC = 6000;
  public static final int PAY_GIVEUP = 6001;
  public static final int PAY_PROVIDER_ERR = 6002;
  public static final int PAY_USER_AMOUNT_ERR = 6003;
  public static final int PAY_FAIL = 6004;
  public static final int PAY_NET_ERROR = 6005;
  public static final int PAY_ORDER_DUPLICATE = 6006;
  //卡号或密码错误
  public static final int PAY_CARD_PSW_ERR = 6007;
  //卡不可用
  public static final int PAY_CARD_INVALID = 6008;
  //余额不足
  public static final int PAY_NOT_ENOUGH = 6009;
  
  /**
   * System-wide failures in the 7000 range; this group has no success code.
   */
  public static final int SYSTEM_SERVER_ERR = 7001;
  public static final int SYSTEM_NET_ERR = 7002;
  public static final int SYSTEM_SIM_ERR = 7003;
  public static final int SYSTEM_AUTH_ERR = 7004;
  public static final int SYSTEM_NO_SUCH_SERVICE = 7005;
  public static final int SYSTEM_SDK_VERSION_BAD = 7006;
  public static final int SYSTEM_APPKEY_NOT_FOUND = 7007;
  
  /*
   * 支付通道错误码
   */
//支付通道前缀
  public static final String[] PREF_STRING = {"alipay_","tenpay_","quickpay_","unionpay_","smspay_"};
//通道错误码映射到SDK错误码
  public static HashMap<String, Integer> valueMap = new HashMap<String, Integer>();
//第三方错误码对应的提示信息
  public static HashMap<Integer, String> msgMap = new HashMap<Integer, String>();
  /**
   * valueMap keys are a PREF_STRING prefix plus the channel's own code, so an Alipay result of
   * 9000 is looked up as "alipay_9000" and yields PAY_SUCC (6000). The prefix is chosen by index:
   * 0 alipay, 1 tenpay, 2 quickpay, 3 unionpay, 4 smspay; index 3 has no entries.
   */
  static
  {
    //支付宝
    valueMap.put(PREF_STRING[0]+"9000", PAY_SUCC);
    // Three distinct Alipay codes all collapse to PAY_USER_AMOUNT_ERR, so the channel's own code
    // is no longer known after mapping.
    valueMap.put(PREF_STRING[0]+"4003", PAY_USER_AMOUNT_ERR);
    valueMap.put(PREF_STRING[0]+"4004", PAY_USER_AMOUNT_ERR);
    valueMap.put(PREF_STRING[0]+"4005", PAY_USER_AMOUNT_ERR);
    valueMap.put(PREF_STRING[0]+"4006", PAY_FAIL);
    //财付通
    valueMap.put(PREF_STRING[1]+"0", PAY_SUCC);
    valueMap.put(PREF_STRING[1]+"66210035",PAY_ORDER_DUPLICATE);    
    //银联快捷
    valueMap.put(PREF_STRING[2]+"120", PAY_SUCC);
    // Quickpay treats both 120 and 126 as success.
    valueMap.put(PREF_STRING[2]+"126", PAY_SUCC);
    valueMap.put(PREF_STRING[2]+"30015", PAY_CARD_PSW_ERR);
    valueMap.put(PREF_STRING[2]+"30016", PAY_NOT_ENOUGH);
    valueMap.put(PREF_STRING[2]+"30019", PAY_CARD_INVALID);
    valueMap.put(PREF_STRING[2]+"30021", PAY_CARD_PSW_ERR);
    //短信
    valueMap.put(PREF_STRING[4]+"0", PAY_SUCC);
    // For the SMS channel, 1 maps to a system code (7005) rather than a pay code.
    valueMap.put(PREF_STRING[4]+"1", SYSTEM_NO_SUCH_SERVICE);
    //第三方错误提示信息
    msgMap.put(30005,"订单金额不正确");
    // msgMap is keyed by the bare integer with no prefix, and mixes raw quickpay codes such as
    // 30015 with the SDK's own SYSTEM_NET_ERR (7002).
    msgMap.put(30015,"卡号密码不一致");
    msgMap.put(30016,"余额不足");
    msgMap.put(30019,"该卡已失效");
    msgMap.put(30021,"卡号密码错误");
    msgMap.put(30013,"订单金额不是标准面额");
    msgMap.put(SYSTEM_NET_ERR, "网络错误");
  }
}
