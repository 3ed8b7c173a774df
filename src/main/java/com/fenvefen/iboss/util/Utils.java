package com.fenvefen.iboss.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公用工具：日志、提示、网络、时间和设备标识
 */
public class Utils
{
  private static final String TAG = "iboss";

  public static void log(String msg)
  {
    Log.v(TAG, msg);
  }

  public static void logInfo(String msg)
  {
    Log.i(TAG, msg);
  }

  public static void logDebug(String msg)
  {
    Log.d(TAG, msg);
  }

  public static boolean isEmpty(String str)
  {
    // Both null and "" count as empty; " " does not.
    return str == null || str.length() == 0;
  }

  public static void showToast(Context context, String msg)
  {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  public static ProgressDialog showProgressDialog(Activity activity, String title,
      String message, boolean indeterminate, boolean cancelable)
  {
    return ProgressDialog.show(activity, title, message, indeterminate, cancelable);
  }

  public static boolean isNetworkConnected(Context context)
  {
    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // This is null when there is no active network, which gives false.
    NetworkInfo info = cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public static String currentTime()
  {
    return formatTime(new Date().getTime());
  }

  public static String formatTime(long time)
  {
    // A new SimpleDateFormat on each call, since one is not thread-safe. It uses the default time
    // zone, which the tests shift.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
  }

  //手机的设备号
  public static String deviceId(Context context)
  {
    TelephonyManager tm = (TelephonyManager) context
        .getSystemService(Context.TELEPHONY_SERVICE);
    // Needs the phone-state permission and may return null.
    return tm.getDeviceId();
  }

  //Wi-Fi的Mac地址
  public static String macAddress(Context context)
  {
    WifiManager wm = (WifiManager) context.getApplicationContext()
        .getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wm.getConnectionInfo();
    // With no connection info this gives "" rather than null.
    return info == null ? "" : info.getMacAddress();
  }

  //硬件序列号
  public static String hardwareId()
  {
    return Build.SERIAL;
  }
}
