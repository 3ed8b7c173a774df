/*
 * Computes the request signature for a URL-style parameter string. buildSign parses payBody into a
 * map with decoded values, formatParams rejoins the non-empty pairs sorted by key, and md5Upper
 * hashes that text plus &key= and the key into uppercase hex. Sorting makes the signature
 * independent of the order in which fields appear in payBody.
 */
package com.fenvefen.iboss.tenpay;

import android.net.Uri;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SignUtil {
	public static String buildSign(String key, String payBody) {
		HashMap hashMap = parseParams(payBody);
		String temp = formatParams(hashMap);
		// Returns null whenever md5Upper fails.
		String md5 = md5Upper(temp + "&key=" + key);
		return md5;
	}

	/**
	 * 格式化 对Map按key排序、连接，跳过空的key和值
	 */
	private static String formatParams(HashMap map) {
		String ret = new String();

		List list = new LinkedList(map.entrySet());
		// Sorting by key turns, for example, sale_plat=211&charset=1 into charset=1&sale_plat=211.
		Collections.sort(list, new EntryKeyComparator());

		boolean first = true;

		for (Iterator it = list.iterator(); it.hasNext(); ) {

			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getKey().toString().length() > 0
					&& entry.getValue().toString().length() > 0) {
				if (first) {
					first = false;
					ret = entry.getKey().toString() + "="
							+ entry.getValue().toString();
				} else {
					ret = ret + "&" + entry.getKey().toString() + "="
							+ entry.getValue().toString();
				}
			}
		}

		return ret;
	}

	/**
	 * 从String解析成HashMap，值做URL解码
	 */
	private static HashMap parseParams(String params) {
		HashMap hm = new HashMap();

		String strs[] = params.split("&");
		for (int i = 0; i < strs.length; i++) {
			int split_index = strs[i].indexOf("=");
			// A segment is kept only if '=' is neither its first nor its last character, so
			// 'desc=' and '=x' are dropped; a repeated name keeps its last value.
			if (split_index > 0 && split_index < strs[i].length() - 1) {
				hm.put(strs[i].substring(0, split_index), Uri
						.decode(strs[i].substring(split_index + 1)));
			}
		}

		return hm;
	}

	/** 摘要的前16个字节转成大写十六进制，出错时返回null */
	private static String md5Upper(String src) {
		String hash = null;

		try {
			final char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'A', 'B', 'C', 'D', 'E', 'F'};
			StringBuilder sb = new StringBuilder();

			MessageDigest md5 = MessageDigest.getInstance("");
			md5.update(src.getBytes("utf-8"));
			byte[] digest = md5.digest();
			// Each byte becomes two hex digits, high nibble first: 0x3F gives '3' then 'F', so 16
			// bytes yield 32 characters.
			for (int i = 0; i < 16; i++) {
				byte b = digest[i];
				// A byte is widened to int before >>>, so the mask 15 is what keeps a negative
				// byte's high nibble within 0..15.
				sb.append(chars[(b >>> 4) & 15]);
				sb.append(chars[b & 15]);
			}

			hash = sb.toString();
		} catch (Exception e) {
		}

		return hash;
	}
}
