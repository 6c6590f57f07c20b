/*
 * Shows a long toast on the loader's context. It uses the error text when one is given and a fixed
 * failure text otherwise.
 */
package unnamed;

import android.widget.Toast;

class AdFailToastRunnable implements Runnable{
	final AdRequestCallback host;
	private final Object message;
	AdFailToastRunnable(AdRequestCallback callback,Object errMsg){
		host=callback;
		message=errMsg;
	}
	@Override
	public void run() {
		// The cast expects a String or null; any other error object throws ClassCastException.
		String err =(String)message;
		if(err != null){
			Toast.makeText(host.owner.getContext(),err, Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(host.owner.getContext(),"获取积分失败",Toast.LENGTH_LONG).show();
		}
	}
}
