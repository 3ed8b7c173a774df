/*
 * Builds the JSON bodies the SDK sends to its server. Each has msghead, app, user and device
 * objects, payment and end reports add a data object, and every body gets a top-level sign field.
 * While the JSON is filled, selected fields are also copied into a list of name-value pairs.
 * buildSign sorts that list, appends the app key and hashes the text. Only fields added to the
 * list are covered by the signature, so the JSON and the list must be changed together when a
 * signed field is added or renamed. buildRequest chooses the message by a type code;
 * buildEndReport builds message 401.
 */
package com.fenvefen.iboss.quicksdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenvefen.iboss.model.AppInfo;
import com.fenvefen.iboss.model.DeviceInfo;
import com.fenvefen.iboss.model.EndReportInfo;
import com.fenvefen.iboss.model.PayOrder;
import com.fenvefen.iboss.model.UserInfo;
import com.fenvefen.iboss.util.Md5;
import com.fenvefen.iboss.util.Utils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RequestBuilder
{

	/**
	 * Maps type to a message. 0, 4 and 5 give payment reports; 2 gives message 200; 3 gives
	 * message 300 with username, password, link id and mobile; any other type returns null.
	 * appInfo and deviceInfo are dereferenced unconditionally. userInfo may be null except for
	 * type 3.
	 */
	static String buildRequest(PayOrder payOrder, UserInfo userInfo, AppInfo appInfo,
	                           DeviceInfo deviceInfo, int type)
	{

		String request;
		// Payment report (101/102/103)
		if (0 == type || 4 == type || 5 == type)
		{
			// The -1 start value is never sent, because the enclosing if admits only 0, 4 and 5,
			// and the switch covers each of them.
			int msgType = -1;
			switch (type)
			{

				case 0:
					msgType = 101;
					break;


				case 4:
					msgType = 102;
					break;


				case 5:
					msgType = 103;
					break;
			}

			List params = new LinkedList();
			Gson gson = new Gson();
			JsonObject msg = new JsonObject();
			JsonObject head = new JsonObject();
			head.addProperty("msgtype", Integer.valueOf(msgType));
			// Type 4 (message 102) stamps the current time, while 101 and 103 reuse the order's
			// pay time.
			head.addProperty("sendtime",
					(4 == type) ? Utils.currentTime() : payOrder.getPayTime());
			// sdkver is fixed at 2 in every message this class builds.
			head.addProperty("sdkver", Integer.valueOf(2));
			msg.add("msghead", head);
			JsonObject app = new JsonObject();

			// adid is always empty in payment reports but is still signed, so it contributes
			// "adid=" to the signed text.
			app.addProperty("adid", "");
			params.add(new BasicNameValuePair("adid", ""));

			app.addProperty("chid", appInfo.getChannel());
			params.add(new BasicNameValuePair("chid", appInfo.getChannel()));

			app.addProperty("apid", appInfo.getRemark());
			params.add(new BasicNameValuePair("apid", appInfo.getRemark()));

			app.addProperty("appid", appInfo.getAppId());
			params.add(new BasicNameValuePair("appid", appInfo.getAppId()));

			// appver, zoneid and zonename go only into the JSON and are not covered by the
			// signature.
			app.addProperty("appver", Integer.valueOf(appInfo.getVersionCode()));

			app.addProperty("zoneid", Integer.valueOf(payOrder.getZoneId()));

			app.addProperty("zonename", payOrder.getZoneName());


			msg.add("app", app);
			JsonObject user = new JsonObject();
			// A null userInfo yields empty uuid and uid in both the JSON and the signed list.
			user.addProperty("uuid", (userInfo == null) ? "" : userInfo.getUuid());
			params.add(new BasicNameValuePair("uuid",
					(userInfo == null) ? "" : userInfo.getUuid()));

			user.addProperty("uid", (userInfo == null) ? "" : userInfo.getUid());
			params.add(new BasicNameValuePair("uid",
					(userInfo == null) ? "" : userInfo.getUid()));

			msg.add("user", user);

			JsonObject device = new JsonObject();
			// Device fields are sent unsigned in payment reports.
			device.addProperty("imei", deviceInfo.getImei());

			device.addProperty("imsi", deviceInfo.getImsi());

			device.addProperty("mobile", deviceInfo.getPhoneNumber());
			msg.add("device", device);
			JsonObject data = new JsonObject();
			data.addProperty("paytype", Integer.valueOf(payOrder.getPayType()));
			// Numbers go into the JSON as numbers but are signed as decimal strings; for example,
			// paytype 3 contributes "paytype=3".
			params.add(
					new BasicNameValuePair("paytype", String.valueOf(payOrder.getPayType())));

			data.addProperty("orderid", payOrder.getOrderId());
			params.add(new BasicNameValuePair("orderid", payOrder.getOrderId()));

			data.addProperty("itemid", Integer.valueOf(payOrder.getItemId()));
			params.add(new BasicNameValuePair("itemid", String.valueOf(payOrder.getItemId())));

			data.addProperty("itemtype", payOrder.getItemType());
			params.add(new BasicNameValuePair("itemtype", payOrder.getItemType()));

			data.addProperty("itemname", payOrder.getTitle());
			params.add(new BasicNameValuePair("itemname", payOrder.getTitle()));

			// price is the order total from getTotalFee(), the same value the card form compares
			// its scaled card value against.
			data.addProperty("price", Integer.valueOf(payOrder.getTotalFee()));
			params.add(new BasicNameValuePair("price", String.valueOf(payOrder.getTotalFee())));

			data.addProperty("quantity", Integer.valueOf(payOrder.getItemCount()));
			params.add(new BasicNameValuePair("quantity", String.valueOf(payOrder.getItemCount())));

			data.addProperty("roleid", Integer.valueOf(payOrder.getRoleId()));
			params.add(new BasicNameValuePair("roleid", String.valueOf(payOrder.getRoleId())));

			data.addProperty("role", payOrder.getRoleName());
			params.add(new BasicNameValuePair("role", payOrder.getRoleName()));
			data.addProperty("debug", Integer.valueOf(payOrder.getDebugFlag()));
			params.add(new BasicNameValuePair("debug", String.valueOf(payOrder.getDebugFlag())));
			// status is sent without being added to params, so the signature does not cover it.
			data.addProperty("status", Integer.valueOf(payOrder.getStatus()));
			msg.add("data", data);
			// The sign must be computed after every signed field has been added, because any pair
			// added later would not be part of the hash.
			msg.addProperty("sign", buildSign(params, appInfo.getAppKey()));
			request = gson.toJson(msg);
		}
		// Message type 200
		else if (2 == type)
		{
			List params = new LinkedList();
			Gson gson = new Gson();
			JsonObject msg = new JsonObject();
			JsonObject head = new JsonObject();
			head.addProperty("msgtype", Integer.valueOf(200));
			head.addProperty("sendtime", Utils.currentTime());
			head.addProperty("sdkver", Integer.valueOf(2));
			msg.add("msghead", head);
			JsonObject app = new JsonObject();

			// In message 200, adid comes from getNote() and, like apid, is sent but not signed.
			app.addProperty("adid", appInfo.getNote());

			app.addProperty("chid", appInfo.getChannel());
			params.add(new BasicNameValuePair("chid", appInfo.getChannel()));

			app.addProperty("apid", appInfo.getRemark());

			app.addProperty("appid", appInfo.getAppId());
			params.add(new BasicNameValuePair("appid", appInfo.getAppId()));

			app.addProperty("appver", Integer.valueOf(appInfo.getVersionCode()));
			// Unlike the other messages, 200 signs appver, together with appsign taken from
			// getDeviceId() and the package name.
			params.add(new BasicNameValuePair("appver", String.valueOf(appInfo.getVersionCode())));

			app.addProperty("appsign", appInfo.getDeviceId());
			params.add(new BasicNameValuePair("appsign", appInfo.getDeviceId()));

			app.addProperty("packagename", appInfo.getPackageName());
			params.add(new BasicNameValuePair("packagename", appInfo.getPackageName()));
			msg.add("app", app);
			JsonObject user = new JsonObject();
			// No user or device field of message 200 is signed; a null userInfo gives empty ids.
			user.addProperty("uuid", (userInfo == null) ? "" : userInfo.getUuid());
			user.addProperty("uid", (userInfo == null) ? "" : userInfo.getUid());
			msg.add("user", user);
			JsonObject device = new JsonObject();
			device.addProperty("imei", deviceInfo.getImei());

			device.addProperty("imsi", deviceInfo.getImsi());

			device.addProperty("mobile", deviceInfo.getPhoneNumber());
			msg.add("device", device);
			msg.addProperty("sign", buildSign(params, appInfo.getAppKey()));
			request = gson.toJson(msg);
		}

		// Message type 300
		else
		{
			if (3 == type)
			{
				List params = new LinkedList();
				Gson gson = new Gson();
				JsonObject msg = new JsonObject();
				JsonObject head = new JsonObject();
				head.addProperty("msgtype", Integer.valueOf(300));
				head.addProperty("sendtime", Utils.currentTime());
				head.addProperty("sdkver", Integer.valueOf(2));
				msg.add("msghead", head);
				JsonObject app = new JsonObject();

				app.addProperty("adid", appInfo.getNote());
				params.add(new BasicNameValuePair("adid", appInfo.getNote()));

				app.addProperty("chid", appInfo.getChannel());
				params.add(new BasicNameValuePair("chid", appInfo.getChannel()));

				app.addProperty("apid", appInfo.getRemark());
				params.add(new BasicNameValuePair("apid", appInfo.getRemark()));

				app.addProperty("appid", appInfo.getAppId());
				params.add(new BasicNameValuePair("appid", appInfo.getAppId()));

				app.addProperty("appver", Integer.valueOf(appInfo.getVersionCode()));
				msg.add("app", app);
				JsonObject user = new JsonObject();
				// Message 300 reads userInfo without a null check, so callers must always supply
				// one for type 3.
				user.addProperty("regtype", Integer.valueOf(userInfo.getRegType()));
				user.addProperty("username", userInfo.getUserName());
				params.add(new BasicNameValuePair("username", userInfo.getUserName()));
				user.addProperty("password", userInfo.getPassword());
				params.add(new BasicNameValuePair("password", userInfo.getPassword()));
				user.addProperty("linkid", userInfo.getLinkId());
				params.add(new BasicNameValuePair("linkid", userInfo.getLinkId()));
				user.addProperty("mobile", userInfo.getMobile());
				params.add(new BasicNameValuePair("mobile", userInfo.getMobile()));

				msg.add("user", user);

				JsonObject device = new JsonObject();
				// In this message uuid sits under device rather than user, and it is not signed.
				device.addProperty("uuid", userInfo.getUuid());

				device.addProperty("imei", deviceInfo.getImei());
				params.add(new BasicNameValuePair("imei", deviceInfo.getImei()));

				device.addProperty("imsi", deviceInfo.getImsi());
				params.add(new BasicNameValuePair("imsi", deviceInfo.getImsi()));

				msg.add("device", device);
				msg.addProperty("sign", buildSign(params, appInfo.getAppKey()));
				request = gson.toJson(msg);
			}
			else
			{
				// Callers receive null for any type code other than 0, 2, 3, 4 or 5.
				request = null;
			}
		}

		return request;
	}


	/**
	 * Builds message 401 for a finished session: start and end times, duration, and the zone, map
	 * and role from endReportInfo. With endReportInfo null, zoneid, zonename and mapid become
	 * empty strings, while roleid and role are passed on as null. userInfo, appInfo and deviceInfo
	 * are dereferenced without checks.
	 */
	static String buildEndReport(UserInfo userInfo, AppInfo appInfo, DeviceInfo deviceInfo, String startTime,
	                             String endTime, long duration, EndReportInfo endReportInfo)
	{

		String zoneId = null;
		String zoneName = null;
		String mapId = null;
		String roleId = null;
		String roleName = null;
		if (endReportInfo != null)
		{
			// String.valueOf keeps a zero id as "0", so only a missing endReportInfo yields empty
			// zone fields.
			zoneId = String.valueOf(endReportInfo.getZoneId());
			zoneName = endReportInfo.getZoneName();
			mapId = endReportInfo.getEndScenePlace();
			roleId = String.valueOf(endReportInfo.getRoleId());
			roleName = endReportInfo.getRoleName();
		}
		List params = new LinkedList();
		Gson gson = new Gson();
		JsonObject msg = new JsonObject();
		JsonObject head = new JsonObject();
		head.addProperty("msgtype", Integer.valueOf(401));
		head.addProperty("sendtime", Utils.currentTime());
		head.addProperty("sdkver", Integer.valueOf(2));
		msg.add("msghead", head);
		JsonObject app = new JsonObject();
		app.addProperty("chid", appInfo.getChannel());
		params.add(new BasicNameValuePair("chid", appInfo.getChannel()));
		app.addProperty("appid", appInfo.getAppId());
		params.add(new BasicNameValuePair("appid", appInfo.getAppId()));
		// appver, zonename, endtime and the device model, osversion, manufacturer and mobile
		// fields are sent but not signed.
		app.addProperty("appver", Integer.valueOf(appInfo.getVersionCode()));

		app.addProperty("zoneid", (zoneId == null) ? "" : zoneId);
		params.add(new BasicNameValuePair("zoneid", (zoneId == null) ? "" : zoneId));

		app.addProperty("zonename", (zoneName == null) ? "" : zoneName);
		app.addProperty("mapid", (mapId == null) ? "" : mapId);
		params.add(new BasicNameValuePair("mapid", (mapId == null) ? "" : mapId));
		msg.add("app", app);
		JsonObject user = new JsonObject();
		user.addProperty("uuid", userInfo.getUuid());
		params.add(new BasicNameValuePair("uuid", userInfo.getUuid()));
		user.addProperty("uid", userInfo.getUid());
		params.add(new BasicNameValuePair("uid", userInfo.getUid()));

		msg.add("user", user);
		JsonObject device = new JsonObject();
		device.addProperty("imei", deviceInfo.getImei());
		params.add(new BasicNameValuePair("imei", deviceInfo.getImei()));

		device.addProperty("imsi", deviceInfo.getImsi());
		params.add(new BasicNameValuePair("imsi", deviceInfo.getImsi()));

		device.addProperty("model", deviceInfo.getModel());
		device.addProperty("osversion", deviceInfo.getRelease());

		device.addProperty("manufacturer", deviceInfo.getManufacturer());
		device.addProperty("mobile", deviceInfo.getPhoneNumber());

		msg.add("device", device);

		JsonObject data = new JsonObject();
		data.addProperty("starttime", startTime);
		params.add(new BasicNameValuePair("starttime", startTime));
		data.addProperty("endtime", endTime);

		// duration is sent under the key "amount", as a number in the JSON and as its decimal
		// string in the signature; 125 gives "amount=125".
		data.addProperty("amount", Long.valueOf(duration));
		params.add(
				new BasicNameValuePair("amount", String.valueOf(duration)));

		data.addProperty("roleid", roleId);
		params.add(new BasicNameValuePair("roleid", roleId));

		data.addProperty("role", roleName);
		params.add(new BasicNameValuePair("role", roleName));
		msg.add("data", data);
		msg.addProperty("sign", buildSign(params, appInfo.getAppKey()));
		return gson.toJson(msg);
	}


	/**
	 * Sorts params in place by name, joins them as name=value with single spaces, appends a space
	 * and appKey, and returns the Md5.encrypt result of that text. For example, chid=7 and
	 * appid=a1 with key K produce "appid=a1 chid=7 K". Values that Utils.isEmpty reports as empty
	 * are written as "name=". Duplicate names keep their insertion order because Collections.sort
	 * is stable. The caller's list stays reordered afterwards.
	 */
	static String buildSign(List params, String appKey)
	{

		Collections.sort(params, new ParamNameComparator());
		StringBuffer content = new StringBuffer();
		for (int i = 0; i < params.size(); i++)
		{
			// The separator goes before every pair except the first, so the text has no leading
			// space.
			if (i != 0)
			{
				content.append(" ");
			}
			BasicNameValuePair item = (BasicNameValuePair) params.get(i);
			content.append(item.getName());
			content.append((new StringBuilder("=")).append((Utils.isEmpty(item.getValue())) ? ""
					: item.getValue()).toString());
		}

		// The key is appended last, without a name and outside the sort.
		content.append(" " + appKey);
		return Md5.encrypt(content.toString());
	}
}
