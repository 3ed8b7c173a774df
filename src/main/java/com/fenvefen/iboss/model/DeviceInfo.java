/*
 * Holds a snapshot of handset identity: telephony values and build strings copied from the map
 * that DeviceInfoCollector builds, plus the MAC address, Android ID and hardware id fetched
 * directly. The constructor fills every field by calling loadDeviceInfo, and calling it again
 * later overwrites them with fresh values.
 */
package com.fenvefen.iboss.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.Settings.Secure;

import com.fenvefen.iboss.util.Utils;

public class DeviceInfo
{
  //序列号
  String imei = "";
  //卡商标识
  String imsi = "";
  //手机号
  String phoneNumber = "";
  //Mac地址
  String macAddress = "";
  //androidId
  String androidId = "";
  //设备ID
  String hardwareId = "";
  
  String model ="";
  String release = "";
  String manufacturer = "";
  
  public DeviceInfo(Context context)
  {
    loadDeviceInfo(context);
  }
  
  public String getImei()
  {
    return imei;
  }
  
  /**
   * The string keys read here must match the keys collectDeviceValues puts, including the spelling
   * "manufacture"; a key missing from the map would make getAsString return null.
   */
  public void loadDeviceInfo(Context context)
  {
    //从手机获取设备信息
    ContentValues value = DeviceInfoCollector.collectDeviceValues(context);
    if (null != value)
    {
      imei = value.getAsString("imei");
      imsi = value.getAsString("imsi");
      phoneNumber = value.getAsString("phonenumber");
      model = value.getAsString("model");
      release = value.getAsString("release");
      manufacturer = value.getAsString("manufacture");
    }

    macAddress = Utils.macAddress(context);

    ContentResolver resolver = context.getContentResolver();
    // Read from the system secure settings, independent of the telephony values above.
    androidId = Secure.getString(resolver, Secure.ANDROID_ID);

    hardwareId = Utils.hardwareId();
  }

  public String getImsi()
  {
    return imsi;
  }

  public String getPhoneNumber()
  {
    return phoneNumber;
  }

  public String getMacAddress()
  {
    return macAddress;
  }

  public String getHardwareId()
  {
    return hardwareId;
  }

  public String getModel()
  {
    return model;
  }

  public String getRelease()
  {
    return release;
  }

  public String getManufacturer()
  {
    return manufacturer;
  }

  

}
