package com.fenvefen.iboss.quicksdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenvefen.iboss.alipay.Alipayer;
import com.fenvefen.iboss.alipay.AlipayHelper;
import com.fenvefen.iboss.http.HttpEntity;
import com.fenvefen.iboss.http.HttpRequest;
import com.fenvefen.iboss.http.HttpResponse;
import com.fenvefen.iboss.http.HttpStatus;
import com.fenvefen.iboss.kuaiqian.KuaiqianPayUrl;
import com.fenvefen.iboss.model.AppInfo;
import com.fenvefen.iboss.model.DeviceInfo;
import com.fenvefen.iboss.model.EndReportInfo;
import com.fenvefen.iboss.model.ItemInfo;
import com.fenvefen.iboss.model.Notification;
import com.fenvefen.iboss.model.OrderPreferTips;
import com.fenvefen.iboss.model.PayOrder;
import com.fenvefen.iboss.model.ResultCode;
import com.fenvefen.iboss.model.UserInfo;
import com.fenvefen.iboss.tenpay.ApiException;
import com.fenvefen.iboss.tenpay.TenpayPayment;
import com.fenvefen.iboss.tenpay.TenpayXmlParser;
import com.fenvefen.iboss.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付中心，用于调用支付 <br>
 * <b>使用方法</b>：<br>
 * <p>
 * 获取单例：getInstance()<br>
 * 生成订单：startOrder(Activity, ItemInfo)<br>
 * 结束游戏：destory()
 * 
 * 
 */
public class PaymentCenter {
	static PaymentCenter instance = null;

	static Context context = null;
	static AppInfo appInfo = null;
	static PayOrder payOrder = null;

	static DeviceInfo deviceInfo = null;

	static UserInfo userInfo = null;

	static HashMap<String, PayOrder> pendingOrders = new HashMap<String, PayOrder>();

	final static Object orderLock = new Object();

	static View overlayView = null;

	/** 重试队列 */
	static RetryQueueThread retryQueue = null;
	/** Handler */
	static Handler handler = null;
	/** 日期变化广播接收器 */
	static DayChangeReceiver dayChangeReceiver = null;
	/** 短信发送结果广播接收器 */
	static SmsSentReceiver smsSentReceiver = null;
	/** 主页面传回的回调 */
	static Notification notification = null;

	static PaymentCenterActivity centerActivity = null;

	long startTime = -1;

	/**
	 * 构造应用
	 * 
	 * @param activity
	 * @param notification
	 * @param appId
	 * @param appKey
	 */
	PaymentCenter(Activity activity, Notification notification, String appId,
			String appKey) {
		Utils.logInfo("PaymentCenter start init. AppId:" + appId);
		// 保存上下文
		context = activity.getApplicationContext();
		// 保存回调
		PaymentCenter.notification = notification;

		// 初始化AppInfo
		appInfo = new AppInfo(activity, appId, appKey);

		// 初始化DeviceInfo
		deviceInfo = new DeviceInfo(activity);

		// 初始化用户信息
		userInfo = new UserInfo(deviceInfo);

		// 初始化Handler
		handler = new PaymentHandler(this);

		// 注册短信广播接收器
		if (smsSentReceiver == null) {
			smsSentReceiver = new SmsSentReceiver(this);
			IntentFilter intentFilter = new IntentFilter(
					"com.quass.iboss.sms.sent");
			context.registerReceiver(smsSentReceiver, intentFilter);
		}

		// 注册日期变化广播接收器
		if (dayChangeReceiver == null) {
			dayChangeReceiver = new DayChangeReceiver(this);
			IntentFilter intentFilter = new IntentFilter(
					Intent.ACTION_TIME_TICK);
			context.registerReceiver(dayChangeReceiver, intentFilter);

		}

		// 启动重试队列
		retryQueue = new RetryQueueThread();
		// 压入版本检查任务
		retryQueue.enqueue(new CheckVersionTask(this));
		// 压入用户注册任务
		retryQueue.enqueue(new RegisterUserTask(this));
		retryQueue.start();

		// init enter time.
		startTime = new Date().getTime();

		if (overlayView != null) {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(overlayView);
		}
		Utils.logInfo("PaymentCenter has been initialed");
	}

	/************************************************************************/
	/* 供外部调用的方法 */
	/************************************************************************/
	/**
	 * 获取实例化对象
	 * 
	 * @param activity
	 * @param appId
	 * @param appKey
	 * @param notification
	 * @return
	 */
	public static PaymentCenter getInstance(Activity activity, String appId,
			String appKey, Notification notification) {
		if (instance == null) {
			instance = new PaymentCenter(activity, notification, appId, appKey);
		}
		return instance;
	}

	/**
	 * 运营商升级方法 <br>
	 * 支持设置升级文件下载地址 和升级对话框标题
	 * 
	 **/
	public static void ForceSystemUpdate(String plugUrl, String updateTitle) {
		if (context != null) {
			Intent intent = new Intent();
			intent.setClass(context, PaymentUpdateActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("PLUG_URL", plugUrl);
			if (!Utils.isEmpty(updateTitle)) {
				intent.putExtra("UPDATE_TITLE", updateTitle);
			}
			context.startActivity(intent);
		}
	}

	/************************************************************************/
	/* 提供给内部类使用的方法 */
	/************************************************************************/
	protected static void sendMessage(int what, Object obj) {
		if (handler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}

	static void sendSmsQueue(Activity activity) {
		// 压入发送短信任务
		payOrder.setPayType(4);
		JsonArray ja = new JsonParser().parse(payOrder.getSmsContent())
				.getAsJsonArray();
		for (int i = 0; i < ja.size(); i++) {
			JsonElement je = ja.get(i);
			String msgcont = je.getAsJsonObject().get("msgcont").getAsString();
			String gwcode = je.getAsJsonObject().get("gwcode").getAsString();
			int count = je.getAsJsonObject().get("count").getAsInt();
			for (int j = 0; j < count; j++) {
				if (i == 0 && j == 0) {
					// 立即发第1条短信
					sendSms(activity, gwcode, msgcont);
				} else {
					// 递延队列中排队发送短信
					retryQueue.enqueue(new SendSmsTask(gwcode, msgcont));
				}
			}
		}
	}

	void reportEndInfo(EndReportInfo endInfo) {
		if (startTime >= 0) {
			long now = new Date().getTime();
			int durationTime = (int) Math
					.ceil((float) (now - startTime) / 1000);
			String content = RequestBuilder.buildEndReport(userInfo,
					appInfo, deviceInfo, Utils.formatTime(startTime),
					Utils.formatTime(now), durationTime, endInfo);
			Thread reportThread = new Thread(new TimeLogReportTask(this,
					content));
			reportThread.start();
			startTime = now;
		}
	}

	static void reportPayOrder(String orderid) {
		PayOrder reportOrder = null;
		synchronized (orderLock) {
			if (pendingOrders.containsKey(orderid)) {
				reportOrder = pendingOrders.get(orderid);
			}
		}
		if (reportOrder != null) {
			// post request to report pay order
			String url = "http://api.example/v2/pay/report.php";
			String contentType = "application/json:charset=utf-8";
			String data = RequestBuilder.buildRequest(reportOrder,
					userInfo, appInfo, deviceInfo, 0);
			String content = httpRequest(url, "POST", data, contentType);
			if (Utils.isEmpty(content)) {
				// 如果上报失败，重新加入重试队列
				retryQueue.enqueue(new ReportPayOrderTask(orderid));
			} else {
				reportOrder.markShown();
			}

		}
	}

	static boolean checkNetwork() {
		boolean ret = false;
		boolean isConnected = Utils.isNetworkConnected(context);
		if (!isConnected) {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_SETTINGS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			Utils.showToast(context,
					context.getString(R.string.penglai_toast_check_network));
		} else {
			ret = true;
		}
		return ret;
	}

	static boolean requestPayUrl(Activity activity, int cardType, int amount,
			String cardNumber, String cardPassword) {
		// 请求快钱资源地址
		String paymentUrl = new KuaiqianPayUrl().buildPayUrl(payOrder, cardType,
				amount, cardNumber, cardPassword);
		String content = httpRequest(paymentUrl, "GET", "",
				"application/json:charset=utf-8");
		String toastMessage = activity
				.getString(R.string.penglai_notification_net_error);
		// 从返回内容里解析返回码
		if (!Utils.isEmpty(content)) {
			toastMessage = activity
					.getString(R.string.penglai_notification_server_error);
			Matcher m = Pattern.compile("^order=.+&returncode=(\\d+)$")
					.matcher(content);
			if (m.find()) {
				int resultCode = Integer.parseInt(m.group(1));
				// 120和126都认为是单号已生成
				if (resultCode == 120 || resultCode == 126) {
					// 保存支付方式
					payOrder.setPayType(3);
					sendMessage(7, String.valueOf(resultCode));
					return true;
				} else if (ResultCode.msgMap.containsKey(resultCode)) {
					toastMessage = ResultCode.msgMap.get(resultCode);
				}
			}
		}
		sendMessage(0, toastMessage);
		return false;
	}

	/**
	 * 调用短信接口发送短信
	 * 
	 * @param activity
	 * @param gwCode
	 * @param msgCont
	 * @return
	 */
	private static boolean sendSms(Activity activity, String gwCode,
			String msgCont) {
		boolean rc = false;
		if (msgCont != null && gwCode != null) {
			SmsManager sm = SmsManager.getDefault();
			List<String> contents = sm.divideMessage(msgCont);
			try {
				for (String text : contents) {
					Intent intent = new Intent(
							"com.quass.iboss.sms.sent");
					intent.putExtra("packageName", activity.getPackageName());
					intent.putExtra("orderId", payOrder.getOrderId());
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							activity, 0, intent,
							PendingIntent.FLAG_ONE_SHOT);
					sm.sendTextMessage(gwCode, null, text, pendingIntent, null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			rc = true;
		}
		return rc;
	}

	/**
	 * 外部调用的发送短信接口
	 * 
	 * @param gwCode
	 * @param msgCont
	 * @return
	 */
	protected static boolean sendSmsSimple(String gwCode, String msgCont) {
		boolean rc = false;
		if (msgCont != null && gwCode != null) {
			SmsManager sm = SmsManager.getDefault();
			List<String> contents = sm.divideMessage(msgCont);
			try {
				for (String text : contents) {
					sm.sendTextMessage(gwCode, null, text, null, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			rc = true;

		}
		return rc;
	}

	/**
	 * 发送http请求
	 * 
	 * @param url
	 * @param method
	 * @param postData
	 * @param contentType
	 * @return
	 */
	static String httpRequest(String url, String method, String postData,
			String contentType) {
		try {
			HttpRequest httpRequest = new HttpRequest(method, url);
			if (method.equals("POST")) {
				HttpEntity entity = new HttpEntity(postData);
				entity.setContentType(contentType);
				httpRequest.setEntity(entity);
			}
			Utils.logDebug("url:" + url);
			Utils.logDebug("content:" + postData);
			HttpResponse httpResponse = httpRequest.execute();
			StringBuffer content = new StringBuffer("");
			BufferedReader br = new BufferedReader(new InputStreamReader(
					httpResponse.getInputStream()));
			String temp;
			while ((temp = br.readLine()) != null) {
				content.append(temp);
			}
			br.close();
			httpResponse.disconnect();
			Utils.logDebug("status:" + httpResponse.getStatusCode());
			Utils.logDebug("content:" + content.toString());
			if (HttpStatus.isSuccessful(httpResponse.getStatusCode())) {
				return content.toString();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 唤起支付宝
	 * 
	 * @param activity
	 */
	static void launchAlipay(Activity activity) {
		AlipayHelper helper = new AlipayHelper(activity);
		// 组装payInfo
		String payInfo = helper.buildPayParams(payOrder);
		// ready to sign.
		String ret = helper.sign(helper.getSignType(), payInfo);
		try {
			ret = URLEncoder.encode(ret, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		String orderInfo = payInfo + "&sign=" + "\"" + ret + "\"" + "&"
				+ helper.getSignType();
		// 初始化Alipayer
		Alipayer alipayer = new Alipayer();
		// 保存支付方式
		payOrder.setPayType(1);
		alipayer.pay(orderInfo, handler, 5, activity);
	}

	/**
	 * 版本检查
	 * 
	 * @return
	 */
	static boolean checkVersion() {
		boolean ret = false;
		// post request to check version
		String url = "http://api.example/v2/query/versionquery.php";
		String postData = RequestBuilder.buildRequest(payOrder, userInfo,
				appInfo, deviceInfo, 2);
		String contentType = "application/json:charset=utf-8";
		String content = httpRequest(url, "POST", postData, contentType);
		if (!Utils.isEmpty(content)) {
			if (handleResultCode(content)) {
				JsonObject jb = new JsonParser().parse(content)
						.getAsJsonObject();
				JsonObject data = jb.get("data").getAsJsonObject();
				if (data.isJsonNull()) {
					return ret;
				}
				boolean force = data.get("updateflag").getAsInt() == 2;
				if (force) {
					// 强制升级
					ForceSystemUpdate(data.get("url").getAsString(), "");
					return true;
				} else {
					// not force.
					String jsonData = jb.get("data").getAsJsonObject()
							.toString();
					if (notification != null) {
						notification.notifyMessage(Notification.UPDATE, ResultCode.UPDATE_SUCC, jsonData);
					}
				}
			}
			ret = true;
		}
		return ret;
	}

	/** 处理返回码 */
	private static boolean handleResultCode(String content) {
		boolean ret = false;
		int code = 0;
		int condition = 0;
		try {
			JsonObject jb = new JsonParser().parse(content).getAsJsonObject();
			JsonObject stateObject = jb.get("state").getAsJsonObject();
			code = stateObject.get("code").getAsInt();

		} catch (Exception e) {
			sendMessage(2, "");
			return ret;
		}

		switch (code) {
		case 0:
			ret = true;
			break;

		case 1002:
			condition = Notification.SYSTEM;
			code = ResultCode.SYSTEM_AUTH_ERR;
			break;

		case 1999:
			condition = Notification.SYSTEM;
			code = ResultCode.SYSTEM_SERVER_ERR;
			break;

		case 1005:
		case 2005:
		case 3005:
			condition = Notification.SYSTEM;
			code = ResultCode.SYSTEM_APPKEY_NOT_FOUND;
			break;
		}

		if (condition > 0 && code > 0) {
			if (notification != null) {
				notification.notifyMessage(condition, code, "");
			}

		}

		return ret;
	}

	/**
	 * 唤起天下支付sdk支付
	 * 
	 * @param activity
	 */
	static void requestTenpay(Activity activity) {
		TenpayPayment tp = new TenpayPayment(activity);
		String url = tp.buildPayUrl(payOrder);
		String content = httpRequest(url, "GET", "",
				"application/json:charset=utf-8");
		String token_id = null;
		if (!Utils.isEmpty(content)) {
			try {
				Map<String, Object> result = TenpayXmlParser
						.parseResponse(content);
				token_id = (String) result.get("token_id");
			} catch (ApiException e) {
				e.printStackTrace();
			}
			if (token_id != null) {
				HashMap<String, String> tenpayOrder = new HashMap<String, String>();
				tenpayOrder.put("token_id", token_id);
				// 保存支付方式
				payOrder.setPayType(2);
				tp.pay(tenpayOrder, handler, 6);
				return;
			}
		}
		sendMessage(2, "");
	}

	/**
	 * 注册用户
	 * 
	 * @return
	 */
	static boolean registerUser() {
		boolean rc = false;
		// post request to register user
		String url = "http://api.example/v2/user/userreg.php";
		String postData = RequestBuilder.buildRequest(payOrder, userInfo,
				appInfo, deviceInfo, 3);
		String contentType = "application/json:charset=utf-8";
		String content = httpRequest(url, "POST", postData, contentType);
		if (!Utils.isEmpty(content)) {
			if (handleResultCode(content)) {
				JsonObject jb = new JsonParser().parse(content)
						.getAsJsonObject();
				JsonObject data = jb.get("data").getAsJsonObject();
				if (!data.isJsonNull()) {
					if (userInfo != null) {
						// 保存用户信息
						userInfo.setUid(data.get("uid").getAsString());
						userInfo.setExtraInfo(data.get("nickname")
								.getAsString());
						userInfo.setRegType(data.get("regtype").getAsInt());
						userInfo.setExtraInfo(data.get("tokenid")
								.getAsString());
					}
				}
			}
		}
		return rc;
	}

	/**
	 * 请求订单id
	 * 
	 * @return
	 */
	final String requestOrderId() {
		String orderId = null;
		// post request to create order
		String url = "http://api.example/v2/pay/report.php";
		String postData = RequestBuilder.buildRequest(payOrder, userInfo,
				appInfo, deviceInfo, 4);
		String contentType = "application/json:charset=utf-8";
		String content = httpRequest(url, "POST", postData, contentType);
		if (!Utils.isEmpty(content)) {
			if (handleResultCode(content)) {
				JsonObject jb = new JsonParser().parse(content)
						.getAsJsonObject();
				JsonArray data = jb.get("data").getAsJsonArray();
				if (!data.isJsonNull() && data.size() > 0) {
					payOrder.setSmsContent(data.toString());
				} else {
					payOrder.setSmsContent("");
				}
				Matcher m = Pattern.compile("\"orderid\":\"(\\w+)\"")
						.matcher(content);
				while (m.find()) {
					orderId = m.group(1);
					break;
				}
			}
		}
		return orderId;
	}

	/************************************************************************/
	/* Public method */
	/************************************************************************/

	public void pause() {
	}

	/**
	 * 订单申请
	 * 
	 * @param itemInfo
	 *            道具信息
	 * @param activity
	 *            界面的activity
	 */
	public void startOrder(Activity activity, ItemInfo itemInfo) {
		startOrder(activity, itemInfo, null);
	}

	/**
	 * 订单申请
	 * 
	 * @param itemInfo
	 *            道具信息
	 * @param activity
	 *            界面的activity
	 */

	public void startOrder(Activity activity, ItemInfo itemInfo,
			OrderPreferTips preferTips) {
		Utils.logInfo("PaymentCenter startOrder.OrderInfo:{" + " "
				+ "\titemSubject:" + itemInfo.getSubject()
				+ "\titemId:" + itemInfo.getItemId() + "\titemTotalFee:"
				+ itemInfo.getTotalFee() + "\troleId:"
				+ itemInfo.getRoleId() + "\troleName:"
				+ itemInfo.getRoleName() + "\tzoneId:"
				+ itemInfo.getZoneId() + "\tzoneName:"
				+ itemInfo.getZoneName() + "}");

		// 检查网络情况
		if (itemInfo.getTotalFee() > 0 && itemInfo.getTotalFee() <= 50000) {
			if (!checkNetwork()) {
				sendMessage(1, "");
			} else {
				// 显示等待页面
				Resources resources = context.getResources();
				String getorderTitle = resources
						.getString(R.string.penglai_getorder_title);
				String getorderContent = resources
						.getString(R.string.penglai_getorder_content);
				ProgressDialog proDialog = Utils.showProgressDialog(activity,
						getorderTitle, getorderContent, false, false);
				Thread task = new Thread(new OrderCreateTask(this, itemInfo,
						proDialog, preferTips));
				task.start();
			}
		} else {
			Utils.showToast(activity,
					activity.getString(R.string.penglai_value_not_engough));
			sendMessage(1, "");
		}
	}

	/**
	 * 启动订单，短信代码
	 * 
	 * @param activity
	 * @param info
	 */
	public boolean startOrder4Sms(Activity activity, ItemInfo info) {
		Utils.logInfo("PaymentCenter startOrder.OrderInfo:{" + " "
				+ "\titemSubject:" + info.getSubject() + "\titemId:"
				+ info.getItemId() + "\titemTotalFee:"
				+ info.getTotalFee() + "\troleId:" + info.getRoleId()
				+ "\troleName:" + info.getRoleName()
				+ "\tzoneId:" + info.getZoneId() + "\tzoneName:"
				+ info.getZoneName() + "}");
		boolean ret = false;
		if (info.getTotalFee() > 0 && info.getTotalFee() <= 50000) {

			// 检查网络情况
			if (!checkNetwork()) {
				Utils.logInfo("has no network");
			} else {
				// 保存订单对象
				payOrder = new PayOrder("", info.getItemId(),
						info.getSubject(), info.getItemType(), info.getPrice(),
						info.getCount(), info.getTotalFee(),
						info.getDescrption(), info.getZoneId(),
						info.getZoneName(), info.getRoleId(),
						info.getRoleName(), info.getImageRes(), "notifyUrl",
						info.getDebugFlag());
				Utils.logInfo("orderObject has been initial.");
				// 创建订单号
				String orderId = requestOrderId();
				Utils.logInfo("orderId:" + orderId);
				Utils.logInfo("smsContent:" + !Utils.isEmpty(payOrder.getSmsContent()));
				Utils.logInfo("imsi:" + deviceInfo.getImsi());
				// 如果有订单号，还有短信内容，并且IMSI存在，才启动支付页面
				if (!Utils.isEmpty(orderId)
						&& !Utils.isEmpty(payOrder.getSmsContent())
						&& !Utils.isEmpty(deviceInfo.getImsi())) {
					payOrder.setOrderId(orderId);
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("smsOnly", true);
					intent.setClass(context, PaymentCenterActivity.class);
					if (context != null) {
						Utils.logInfo("game has been start.");
						context.startActivity(intent);
						ret = true;
					} else {
						Utils.logInfo("NONONO Game end");
					}
				} else {
					Utils.logInfo("NONONO Game end");
				}
			}
		} else {
			Utils.logInfo("Please input right pay value");
		}
		return ret;
	}

	/**
	 * 应用手动上报成功支付的订单
	 * 
	 * @param orderId
	 */
	public void reportPayedOrder(String orderId) {
		if (!Utils.isEmpty(orderId)) {
			retryQueue.enqueue(new ReportPayedOrderTask(this, orderId));
		}
	}

	/**
	 * 销毁方法
	 */
	public void destory(EndReportInfo endInfo) {
		Utils.logInfo("EndInfo:{" + "endScenePlace:"
				+ endInfo.getEndScenePlace() + "\troleId:"
				+ endInfo.getRoleId() + "\troleName:"
				+ endInfo.getRoleName() + "\tzoneId:"
				+ endInfo.getZoneId() + "\tzoneName:"
				+ endInfo.getZoneName() + "}");
		reportEndInfo(endInfo);
		startTime = -1;

		notification = null;
		retryQueue.quit();
		handler.removeMessages(0);
		handler.removeMessages(2);
		handler.removeMessages(5);
		handler.removeMessages(6);
		handler.removeMessages(7);
		handler.removeMessages(8);
		handler.removeMessages(1);

		// 释放短信广播接收器
		if (smsSentReceiver != null) {
			context.unregisterReceiver(smsSentReceiver);
			smsSentReceiver = null;
		}
		// 释放日期变化广播接收器
		if (dayChangeReceiver != null) {
			context.unregisterReceiver(dayChangeReceiver);
			dayChangeReceiver = null;
		}
		if (overlayView != null) {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(overlayView);
		}
		handler = null;
		instance = null;
		context = null;
		Utils.logInfo("system has been destoryed");

	}

}
