package cn.PeldeVia.PigPop;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.fenvefen.iboss.model.EndReportInfo;
import com.fenvefen.iboss.model.ItemInfo;
import com.fenvefen.iboss.model.Notification;
import com.fenvefen.iboss.quicksdk.PaymentCenter;

/**
 * The game's launcher: it starts the payment SDK, orders one item and ends the SDK when it
 * closes.
 */
public class MainActivity extends Activity {

	static final String TAG = "PigPop";
	static final String APP_ID = "10001";
	static final String APP_KEY = "pigpop-app-key";

	PaymentCenter center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The SDK needs the app id, key and notification before any order, so this must come
		// before startOrder. Closing the game later clears PaymentCenter.instance, and the next
		// getInstance builds a new one.
		center = PaymentCenter.getInstance(this, APP_ID, APP_KEY, new GameNotification());
		center.startOrder(this, new GameItem());
	}

	@Override
	protected void onDestroy() {
		// Ends the SDK before the activity goes. The zone, role and scene given here travel in the
		// play-time report, e.g. zoneid "1" and mapid "main".
		center.destory(new GameEndInfo());
		super.onDestroy();
	}

	/** Logs each report that the SDK hands to the game. */
	static class GameNotification implements Notification {
		@Override
		public int notifyMessage(int status, int transId, String info) {
			Log.i(TAG, "notify " + status + " " + transId + " " + info);
			return 0;
		}
	}

	/** The item on sale: 100 coins for 6.00 yuan. */
	static class GameItem implements ItemInfo {
		public int getItemId() { return 1; }
		public String getSubject() { return "100金币"; }
		/**
		 * Fees are in fen: 600 is shown as 6.00 yuan, and it equals price 600 times count 1.
		 */
		public int getTotalFee() { return 600; }
		public String getDescrption() { return "100枚游戏金币"; }
		public int getUserId() { return 1; }
		public String getUserName() { return "player"; }
		public int getImageRes() { return R.drawable.app_icon; }
		public int getPrice() { return 600; }
		public int getCount() { return 1; }
		public String toJson() { return "{\"itemId\":1}"; }
		public int getDebugFlag() { return 0; }
		public int getItemType() { return 1; }
		public int getZoneId() { return 1; }
		public String getZoneName() { return "一区"; }
		public int getRoleId() { return 1; }
		public String getRoleName() { return "player"; }
	}

	/** Where the player was when the game closed. */
	static class GameEndInfo implements EndReportInfo {
		public int getZoneId() { return 1; }
		public String getZoneName() { return "一区"; }
		public int getRoleId() { return 1; }
		public String getRoleName() { return "player"; }
		public String getEndScenePlace() { return "main"; }
	}
}
