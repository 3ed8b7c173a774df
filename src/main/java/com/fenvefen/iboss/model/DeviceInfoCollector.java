/*
 * Reads telephony identifiers and build properties into a ContentValues map keyed by lower-case
 * names, which DeviceInfo then unpacks by those same keys. Phone number, IMEI, IMSI and SIM serial
 * are stored as "" whenever Utils.isEmpty flags them, so each of those keys is always written.
 * getSimState is a separate one-shot query of the SIM state.
 */
package com.fenvefen.iboss.model;

import android.content.ContentValues;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.fenvefen.iboss.util.Utils;

public class DeviceInfoCollector
{
 
  static ContentValues collectDeviceValues(Context context)
  {
    TelephonyManager telephonyManager = (TelephonyManager) context
        .getSystemService(Context.TELEPHONY_SERVICE);

    ContentValues value = new ContentValues();

    // Stored as the raw integer network-type constant that TelephonyManager reports, not as a
    // name.
    int networkType = telephonyManager.getNetworkType();
    value.put("networktype", networkType);

    String phoneNumber = telephonyManager.getLine1Number();
    // An empty result is replaced by "" so the key is still written and DeviceInfo finds it.
    if (Utils.isEmpty(phoneNumber))
    {
      value.put("phonenumber", "");
    }
    else
    {
      value.put("phonenumber", phoneNumber);
    }

    // imei
    String imei = telephonyManager.getDeviceId();
    if (Utils.isEmpty(imei))
    {
      value.put("imei", "");
    }
    else
    {
      value.put("imei", imei);
    }

    // imsi
    String imsi = telephonyManager.getSubscriberId();
    if (Utils.isEmpty(imsi))
    {
      value.put("imsi", "");
    }
    else
    {
      value.put("imsi", imsi);
    }


    // sim cards serial number
    String simString = telephonyManager.getSimSerialNumber();
    if (Utils.isEmpty(simString))
    {
      value.put("simserialnumber", "");
    }
    else
    {
      value.put("simserialnumber", simString);
    }

    // The key is spelled "manufacture"; DeviceInfo reads it under the same spelling.
    value.put("manufacture", android.os.Build.MANUFACTURER);
    // model
    value.put("model", android.os.Build.MODEL);
    // release
    value.put("release", android.os.Build.VERSION.RELEASE);

    return value;
  }

  /**
   * Returns TelephonyManager's raw SIM state constant, looking the service up afresh on each call.
   */
  public static int getSimState(Context context)
  {
    TelephonyManager tm = (TelephonyManager) context
        .getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getSimState();
  }


}
