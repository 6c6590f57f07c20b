/*
 * Checks whether an offer is installed by asking the package manager for the offer's package info.
 * A missing package throws NameNotFoundException, which becomes false.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.melvono.vip.feng.vo.DevAdsVo;

/**
 * Whether an offer's app is on the phone.
 */
public class DevInstallGetter {
	/**
	 * @return true when the package manager knows the offer's package
	 */
	public static boolean isInstall(Context context, DevAdsVo vo) {
		try {
			// Flags 0 ask for no extra data; the only thing that matters is whether the lookup
			// succeeds.
			context.getPackageManager().getPackageInfo(vo.getSoftPack(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
