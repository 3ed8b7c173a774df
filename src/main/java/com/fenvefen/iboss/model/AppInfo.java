/*
 * Gathers identifying facts about the running app once, in the constructor: the package name, a
 * channel string read from a bundled asset, the caller's app id and key, the installed version
 * code and an MD5 hash of the device id. The asset read and the version lookup catch their own
 * failures and leave the field at its default ("" or 0), so a missing asset or package entry does
 * not stop construction, and the getters then just return the stored values.
 */
package com.fenvefen.iboss.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenvefen.iboss.util.Md5;
import com.fenvefen.iboss.util.Utils;

import java.io.IOException;
import java.io.InputStream;

public class AppInfo
{
  //备注
  String remark = "";
  //应用编号
  String appId = "";
  //应用版本号
  int versionCode = 0;
  //渠道号
  String channel = "";
  //设备号
  String deviceId = "";
  //包名，一个应用对应一个包名
  String packageName = "";
  //应用key
  String appKey = "";
  
  /**
   * 构造函数
   */
  public AppInfo(final Context context, final String i_sAppId, 
      final String i_sAppKey)
  {
    //获取包名
    packageName = context.getPackageName();

    // Reads the whole asset in 4096-byte chunks until read returns -1; if the asset is absent,
    // open throws IOException and channel keeps its default "".
    try
    {
      InputStream inputStream = context.getAssets().open("PengLai_Channel");
      StringBuffer s = new StringBuffer();
      byte[] bytes = new byte[4096];
      while (true)
      {
        int readNum = inputStream.read(bytes);
        if (-1 == readNum)
          break;
        s.append(new String(bytes, 0, readNum));
      }
      inputStream.close();
      // 去掉 \r \n \t等
      String strRet = s.toString().replaceAll("\\s", "");

      // All whitespace was stripped above, so a file holding only a newline counts as empty here
      // and leaves channel at "".
      if (!Utils.isEmpty(strRet))
      {
        channel = strRet;
      }
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
    }

    appId = i_sAppId;
    appKey = i_sAppKey;
    
    PackageManager pm = context.getPackageManager();
    PackageInfo pi = null;

    // 获取版本号
    try
    {
      // Flag 0 asks for no extra package data; if the lookup fails, versionCode stays 0.
      pi = pm.getPackageInfo(packageName, 0);
      versionCode = pi.versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }

    // 获取设备ID，并用MD5处理
    deviceId = Utils.deviceId(context);
    // Only a non-empty id is hashed, so getDeviceId returns either the MD5 form or the unhashed
    // empty value from Utils.deviceId.
    if (!Utils.isEmpty(deviceId))
    {
      deviceId = Md5.encrypt(deviceId);
    }
  }

  public String getAppId()
  {
    return appId;
  }

  public String getRemark()
  {
    return "";
  }

  public String getAppKey()
  {
    return appKey;
  }

  public int getVersionCode()
  {
    return versionCode;
  }

  public String getNote()
  {
    return "";
  }
  
  public String getChannel()
  {
    return channel;
  }
  
  public String getPackageName()
  {
    return packageName;
  }

  public String getDeviceId()
  {
    return deviceId;
  }
}
