/*
 * Runnable that shows one fixed text as a long toast on the loader's context when it runs, usually
 * after being posted to a UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.melvono.vip.feng.util.DevLoader;

public class ToastMessageRunnable implements Runnable{
	final DevLoader owner;
	private final String text;
	public ToastMessageRunnable(DevLoader loader,String toastText){
		owner=loader;
		text=toastText;
	}
	@Override
	public void run() {
		Toast.makeText(owner.getContext(),text,Toast.LENGTH_LONG).show();
	}
}
