/*
 * Sends HTTP POST requests with Apache HttpClient and returns the body bytes of a 200 response.
 * Parameters go in a UTF-8 form-encoded body. One lazily created instance holds a retry handler
 * that every client it creates shares. Any failure, including a non-200 status, is rethrown
 * unchanged through rethrow, so checked exceptions escape undeclared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpPostRequester
	implements RequestApi{
	
	private static HttpPostRequester INSTANCE = null;
	
	/**
	 * Handed to every client this instance creates.
	 */
	private RequestRetryHandler retryHandler = null;
	
    private HttpPostRequester(){
	  retryHandler = new RequestRetryHandler();
	}

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static HttpPostRequester getInstance(){
		if( HttpPostRequester.INSTANCE == null ){
			HttpPostRequester.INSTANCE = new HttpPostRequester();
		}		
		return HttpPostRequester.INSTANCE;
	}
    
    private void logRequest(String _msg){
		HttpLog.log(this.getClass().toString(), _msg);
	}    
    
    
	public String fetchString(String _url, String[] _paramKeys, Object[] _paramValues){
		// Decodes the body with the platform default charset.
		return new String( requestBytes(_url, _paramKeys, _paramValues) );
	}

	public byte[] fetchBytes(String _url){
		// With null keys and values the request is sent with no body.
		return requestBytes(_url, null, null);
	}

	
	public byte[] requestBytes(String _url, String[] _paramKeys, Object[] _paramValues) {		
		byte[] btData = null;  
  
        try {  
           // A new client is made per call, configured by ConnectionFactory with the shared retry
           // handler.
           HttpClient client = ConnectionFactory.createHttpClient(retryHandler);  
           HttpPost request = new HttpPost(_url);  
  
           // The body is added only when both arrays are non-null, and the values array needs at
           // least as many entries as keys. String.valueOf turns a null value into the text null.
           if (_paramKeys != null && _paramValues != null) {  
        	   
               List<NameValuePair> nvps = new ArrayList<NameValuePair>();  
  
               for (int i = 0; i < _paramKeys.length; i++) {  
                  nvps.add(new BasicNameValuePair(_paramKeys[i],  
                           String.valueOf(_paramValues[i])));  
               }  
               // Form encoding yields a body such as a=1&b=x+y, with spaces as +.
               request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));  
           }  
  
           HttpResponse resp = client.execute(request); 
           
           // A null response skips all handling, so the method returns null.
           if( resp != null ){   
        	   
              int retCode = resp.getStatusLine().getStatusCode();
              
              String msg = "请求 "+_url+"  返回状态吗： "+ retCode;
       		  logRequest(msg);
       		   
              // Only 200 counts as success. Any other status is thrown as an Exception carrying
              // the logged message.
              if(retCode == HttpStatus.SC_OK) {
		          HttpEntity entity = resp.getEntity();
		          
		          // A 200 response without an entity leaves the result null.
		          if( entity != null ){
	                  // Buffering reads the whole body into memory before it is copied to the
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
		// The unchecked cast never fails at run time, so the caught throwable leaves with its
		// original type.
		throw (T) throwable;
	}
	 
}
