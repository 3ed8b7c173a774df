package com.fenvefen.iboss.model;

import com.fenvefen.iboss.util.Md5;

public class SignedRequest{
   String sign = "";
   String token = "";
   int status = 0;
   String appId = "";
   String sessionId = "";
   String orderNo = "";
   String channel = "";
   String extraInfo = "";
   String ipAddr = "";
   
   public SignedRequest(DeviceInfo deviceInfo){
      this.sign = buildSign(deviceInfo);
      this.channel = deviceInfo.getPhoneNumber();
   }
   
   private String buildSign(DeviceInfo deviceInfo){
      StringBuffer strb = new StringBuffer();
      strb.append(deviceInfo.getMacAddress());
      strb.append("&"+deviceInfo.getHardwareId());
      strb.append("&"+deviceInfo.getImei());
      
      return Md5.encrypt(strb.toString());
   }
   
   public String getSign(){
      return this.sign;
   }
   
   public void setStatus(int status)
   {
     this.status = status;
   }
   public void setToken(String token)
   {
     this.token = token;
   }
   
   public String getToken()
   {
     return this.token;
   }
   
   public void setExtraInfo(String extraInfo){
     this.extraInfo = extraInfo;
   }
   
   public int getStatus()
   {
     return status;
   }
   
   public String getAppId()
   {
     return this.appId;
   }
   
   public String getSessionId()
   {
     return this.sessionId;
   }
   
   public String getOrderNo()
   {
     return this.orderNo;
   }
   
   public String getChannel()
   {
     return this.channel;
   }

}
