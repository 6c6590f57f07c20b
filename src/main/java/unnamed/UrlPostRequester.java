/*
 * Sends POST requests with HttpURLConnection. Parameters are URL-encoded in UTF-8 into a form
 * string that is written as the body. Up to five connections are tried until one returns 200 or
 * 206, and that body is read into memory. If none succeeds, an Exception with the last status and
 * length is thrown, and every failure leaves through rethrow unchanged.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public class UrlPostRequester
	implements RequestApi {

	private static UrlPostRequester INSTANCE = null;
	
	private UrlPostRequester(){}
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static UrlPostRequester getInstance(){
		if( UrlPostRequester.INSTANCE == null ){
			UrlPostRequester.INSTANCE = new UrlPostRequester();
		}		
		return UrlPostRequester.INSTANCE;
	}
	
	 /**
	  * Reads the whole stream into memory in 1024-byte chunks, then closes both streams.
	  */
	 private byte[] readStream(InputStream _stream) throws IOException {

		   BufferedInputStream bis = null; 
	 	   bis = new BufferedInputStream(_stream);


		   ByteArrayOutputStream baos = new ByteArrayOutputStream();		
		   byte[] buf = new byte[1024];
		   int count = -1; 

		   while( (count=bis.read(buf))!=-1 ) {
			   baos.write(buf, 0, count); 
		   } 
		   baos.flush();
		   baos.close();
		   _stream.close();
		   bis.close();

		   return baos.toByteArray();
		}    

private byte[] postBytes(String _strUrl, String _strParams) {
		
		try{
	 
			// Each attempt sends the full request again.
			int retryCount = 5;
			int resCode = 0;
			int dataLength = 0;
			DataOutputStream out = null;
			for(int i=0;i<retryCount;i++){
				
				// A fresh connection per attempt, so the body is written anew each time.
				HttpURLConnection httpConn = ConnectionFactory.openPostConnection(_strUrl);
				 
				// writeBytes keeps only the low byte of each char, which is enough because the
				// parameter string is already percent-encoded ASCII.
				out = new DataOutputStream(httpConn.getOutputStream());
				//发出实际请求
				out.writeBytes(_strParams);
				out.flush();
				// Closing the output finishes the body before the response is requested.
				out.close(); 
				 
				resCode = httpConn.getResponseCode();
				dataLength = httpConn.getContentLength();
				String msg = "请求："+_strUrl+"  返回状态码："+resCode + "  数据长度: " + dataLength + "  content " + _strParams;
				logRequest(msg);
				// 200 and 206 both count as success; any other status moves on to the next
				// attempt.
				if( resCode == HttpURLConnection.HTTP_OK || resCode == HttpURLConnection.HTTP_PARTIAL){ //请求一切正常时，读取返回的对象。
	 
					return readStream(httpConn.getInputStream());
				}
			}
			
			// Reached only after five unsuccessful responses. The message carries the last status
			// and length, for example status 500 with length -1.
			throw new Exception("请求："+_strUrl+"  返回状态码："+resCode + "  数据长度: " + dataLength);
			 
		}catch(Throwable e ){
			// rethrow never returns, so an Exception thrown here reaches the caller unchanged.
			throw rethrow(e);
		} 
	}
	
    private void logRequest(String _msg){
		HttpLog.log(this.getClass().toString(), _msg);
	}    
    
	@Override
	public String fetchString(String _url, String[] _paramKeys, Object[] _paramValues)
			throws UnsupportedEncodingException {
		 
		// Decodes the body with the platform default charset.
		return (new String(requestBytes(_url, _paramKeys, _paramValues)));
	}

	@Override
	public byte[] fetchBytes(String _url)  {
		// Posts an empty body.
		return postBytes(_url, "");
	} 


	public byte[] requestBytes(String _url, String[] _paramKeys, Object[] _paramValues) 
			throws UnsupportedEncodingException {
		StringBuilder paramStr = new StringBuilder();	
		
		String name = null;
		String value = null;
		// Null arrays leave the body empty; otherwise the values array needs at least as many
		// entries as keys.
		if(_paramKeys != null 
				&& _paramValues!= null){
			for(int i=0; i<_paramKeys.length; i++){
				name = _paramKeys[i];
				value = String.valueOf(_paramValues[i]);
				
				// URLEncoder turns a space into +, so key name with value a b becomes name=a+b.
				String paramItemStr =  URLEncoder.encode(name, "UTF-8")+"="+URLEncoder.encode(value, "UTF-8") ; 
				
				// The first pair gets no leading & separator.
				if( i==0 ){ 
					paramStr.append( paramItemStr );
				}else{				
					paramStr.append("&"+paramItemStr );	
				}
			}
		}
		 
		return postBytes(_url, paramStr.toString());	
	}

	// 原样抛出受检异常，无需在方法上声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The unchecked cast never fails at run time, letting a checked throwable leave a method
		// that does not declare it.
		throw (T) throwable;
	}
}
