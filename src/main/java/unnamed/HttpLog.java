/*
 * Writes requester messages to the Android info log under one fixed tag, only while the static
 * flag is on.
 */
package unnamed;

import android.util.Log;

public class HttpLog {

	/**
	 * Setting this to false silences the logging of every requester that uses HttpLog.log.
	 */
	public static boolean enabled = true;
	
	public static void log(String clazz, String msg){	
		if(enabled){
			Log.i("httpUtil", clazz+"\n - > "+ msg);
		}		
	
	}
}
