/*
 * Network helpers: an inclusive random integer between two bounds given in either order, and a
 * check for an active network that can toast a hint when there is none.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

// 网络有关的处理
public class NetUtil {
	public static final String TAG = NetUtil.class.getName();
	
	public static int randomBetween(int min, int max) {
		int rad = 0;
		if (max > min) {
			// Both ends are inclusive: (3, 7) gives 3 + nextInt(5), so 3 to 7. Swapped bounds take
			// the next branch with the same range.
			rad = min + new Random().nextInt(max - min + 1);
		} else if (max < min) {
			rad = max + new Random().nextInt(min - max + 1);
		} else {
			rad = min;
		}
		return rad;
	}
	
	/**
	 * 检查网络连接是否正常
	 */
	public static boolean checkNetwork(Context context, boolean tip) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Only a null active network counts as offline; any non-null NetworkInfo returns true
		// without checking its connection state.
		if (activeNetInfo == null) {
			if (tip == true) {
				ToastUtil.show(context, "请检查网络连接是否正常");
			}
			return false;
		}
		return true;
	}
}
