package com.fenvefen.iboss.model;

import com.fenvefen.iboss.util.Md5;

public class UserInfo{
   String uuid = "";
   String uid = "";
   int regType = 0;
   String userName = "";
   String password = "";
   String linkId = "";
   String mobile = "";
   String extraInfo = "";
   String ipAddr = "";
   
   /**
    * Fields not set here start as empty strings, not null.
    */
   public UserInfo(DeviceInfo deviceInfo){
      this.uuid = buildUuid(deviceInfo);
      this.mobile = deviceInfo.getPhoneNumber();
   }
   
   /**
    * The same MAC, hardware id and IMEI always give the same uuid: 32 lowercase hex digits of the
    * MD5 of "mac&hardwareId&imei".
    */
   private String buildUuid(DeviceInfo deviceInfo){
      StringBuffer strb = new StringBuffer();
      // A null part is appended as the text "null", so it changes the uuid rather than failing.
      strb.append(deviceInfo.getMacAddress());
      strb.append("&"+deviceInfo.getHardwareId());
      strb.append("&"+deviceInfo.getImei());
      
      return Md5.encrypt(strb.toString());
   }
   
   public String getUuid(){
      return this.uuid;
   }
   
   public void setRegType(int regType)
   {
     this.regType = regType;
   }
   public void setUid(String uid)
   {
     this.uid = uid;
   }
   
   public String getUid()
   {
     return this.uid;
   }
   
   public void setExtraInfo(String extraInfo){
     this.extraInfo = extraInfo;
   }
   
   public int getRegType()
   {
     return regType;
   }
   
   public String getUserName()
   {
     return this.userName;
   }
   
   public String getPassword()
   {
     return this.password;
   }
   
   public String getLinkId()
   {
     return this.linkId;
   }
   
   public String getMobile()
   {
     return this.mobile;
   }

}
