/*
 * Sends HTTP GET requests with Apache HttpClient and returns the body bytes of a 200 response.
 * Parameters are appended to the URL as a UTF-8 encoded query string. One lazily created instance
 * holds a retry handler that every client it creates shares. Any failure, including a non-200
 * status, leaves through rethrow unchanged, so checked exceptions escape methods that do not
 * declare them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpGetRequester implements RequestApi{

	/**
	 * Created on the first getInstance call.
	 */
	private static HttpGetRequester INSTANCE = null;
 
	/**
	 * Handed to every client this instance creates.
	 */
	private HttpRequestRetryHandler  retryHandler = null;	

	private HttpGetRequester(){	
		retryHandler = new RequestRetryHandler();
	}
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static HttpGetRequester getInstance(){		
		if( HttpGetRequester.INSTANCE == null ){
			HttpGetRequester.INSTANCE = new HttpGetRequester();
		}		
		return HttpGetRequester.INSTANCE;
	}

	private void logRequest(String _msg){
		HttpLog.log(this.getClass().toString(), _msg);
	} 
	
	/**
	 * Decodes the body with the platform default charset.
	 */
	public String fetchString(String _url, String[] _paramKeys, Object[] _paramValues){
		return new String(requestBytes(_url, _paramKeys, _paramValues));
	}

	public byte[] fetchBytes(String _url){
		// With null keys and values no query string is added, so the URL is requested as given.
		return requestBytes(_url, null, null);
	}
	
	
	public byte[] requestBytes(String _url, String[] _paramKeys, Object[] _paramValues) {
  
        byte[] btData = null;
        
        try {  
        	
   		   // Parameters are added only when both arrays are non-null. Values are converted with
   		   // String.valueOf, so a null value becomes the text null, and the values array needs at
   		   // least as many entries as keys.
   		   if (_paramKeys != null && _paramValues!= null) {
   			   List<NameValuePair> nvps = new ArrayList<NameValuePair>();  
   		       for (int i = 0; i < _paramKeys.length; i++) {
 	                nvps.add(new BasicNameValuePair(_paramKeys[i], String.valueOf(_paramValues[i])));  
   		       }  
   		       if(_url.contains("?"))	
	   		       _url += "&" + URLEncodedUtils.format(nvps, HTTP.UTF_8);  
   		       else
   			   	   _url += "?"+ URLEncodedUtils.format(nvps, HTTP.UTF_8); 
   		    }
        	
        	
           // A new client is made on every call, configured by ConnectionFactory with the shared
           // retry handler.
           HttpClient client = ConnectionFactory.createHttpClient(retryHandler); 
           
           HttpGet request = new HttpGet(_url);
          

           HttpResponse resp = client.execute(request);
           // A null response skips all handling, so the method returns null.
           if( resp != null ){   
        	   
              int retCode = resp.getStatusLine().getStatusCode();
              
              String msg = "请求 "+_url+"  返回状态吗： "+ retCode;
       		  logRequest(msg);
       		  
              // Only 200 counts as success. Any other status, even 206, is thrown as an Exception
              // carrying the logged message.
              if(retCode == HttpStatus.SC_OK) {                  
		          HttpEntity entity = resp.getEntity();  
		          
		          // A 200 response without an entity leaves the result null.
		          if( entity != null ){
	                  // Buffering pulls the whole body into memory before it is copied to the
	                  // array.
	                  BufferedHttpEntity bfEntity = new BufferedHttpEntity(entity);
	                  btData = EntityUtils.toByteArray(bfEntity);
		          } 
              }else{
            	 throw new Exception(msg);
              }
           }           
        } catch (Throwable e) {  
        	// rethrow never returns; the throw statement only satisfies the compiler.
        	throw rethrow(e);
        } 
        
        return btData;				    	  
	}

	// 原样抛出受检异常，无需在方法上声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The cast to the type variable is unchecked and never fails at run time, so the original
		// throwable propagates as is.
		throw (T) throwable;
	}

}
