/*
 * Sends GET requests with HttpURLConnection. Parameters are appended to the URL without encoding,
 * then up to five connections are opened until one answers 200 or 206, and that body is read fully
 * into memory. If no attempt succeeds the result is null, and fetchString turns null or empty data
 * into null. One lazily created instance is returned by getInstance.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class UrlGetRequester  
	implements RequestApi {
	
	private int retryCount = 5;	
	private static UrlGetRequester INSTANCE = null;
	
	private UrlGetRequester(){}
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static UrlGetRequester getInstance(){		
		if( UrlGetRequester.INSTANCE == null ){
			UrlGetRequester.INSTANCE = new UrlGetRequester();
		}		
		return UrlGetRequester.INSTANCE;
	}
		
	
	/**
	 * Reads the whole stream in 1024-byte chunks. A positive content length sizes the buffer,
	 * while an unknown length of -1 or a 0 keeps the default size.
	 */
	private byte[] readStream(InputStream _stream, int _length) throws IOException {
		
		BufferedInputStream bis = null; 
		
		if (_length > 0) {
			bis = new BufferedInputStream(_stream, _length);
		} else {
			bis = new BufferedInputStream(_stream);
		}


	   ByteArrayOutputStream baos = new ByteArrayOutputStream();		
	   byte[] buf = new byte[1024];
	   int count = -1; 

	   while( (count=bis.read(buf))!=-1 ) {
		   baos.write(buf, 0, count); 
	   } 
	   baos.flush();
	   baos.close();
	   // Both the raw stream and its buffered wrapper are closed once the data is copied.
	   _stream.close();
	   bis.close();

	   return baos.toByteArray();
	}    
	
    
    private void logRequest(String _msg){
		HttpLog.log(this.getClass().toString(), _msg);
	}
	
	
	/**
	 * 根据地址获取二进制数据
	 * @param _strUrl  请求URL
	 * @return 服务器返回数据
	 * @throws IOException
	 */
	@Override
	public byte[] fetchBytes(String _strUrl) throws IOException {
		 
		byte data[] = null; 
		
		retryCount = 5;
		
		// Each attempt opens a new connection. An IOException while connecting ends the loop and
		// reaches the caller.
		for (int i = 0; i < 5; i++) {
			HttpURLConnection urlConn = ConnectionFactory.openGetConnection(_strUrl);

			int resCode = urlConn.getResponseCode();
			String msg = "请求："+_strUrl+"  返回状态码："+resCode + "  数据长度: " + urlConn.getContentLength();

			logRequest(msg);

			// 206 Partial Content is accepted as success alongside 200; any other status leads to
			// another attempt.
			if( resCode == HttpURLConnection.HTTP_OK || resCode == HttpURLConnection.HTTP_PARTIAL){
				
				
				// The reported content length only sizes the read buffer; the whole stream is read
				// regardless.
				data = readStream(urlConn.getInputStream(), urlConn.getContentLength());
				break;
			}
		}
		
		return data;
	}

	
	
	
	@Override
	public String fetchString(String _url, String[] _paramKeys, Object[] _paramValues)
			throws IOException {
		
		byte[] btData = requestBytes(_url, _paramKeys, _paramValues);
 
		// Returns null for null or empty data and otherwise decodes with the platform default
		// charset.
		return (btData == null || btData.length<=0)?null: new String(btData);
	}

	 
	 

	public byte[] requestBytes(String _url, String[] _paramKey, Object[] _paramValue) throws IOException {

		if (_paramKey != null && _paramValue != null) {
			StringBuffer strParams = new StringBuffer();
			 
			// Joins with & when the URL already has a query, otherwise starts one with ?.
			if (_url.contains("?")) {
				strParams.append("&");
			} else {
				strParams.append("?");
			}

			for (int i = 0; i < _paramKey.length; i++) {
				// The first pair gets no leading & because the separator was added above.
				if (i == 0) {
					strParams.append(_paramKey[i]).append("=").append(_paramValue[i]);
				} else {
					strParams.append("&" + _paramKey[i] + "=" + _paramValue[i]);
				}
			}
			_url += strParams.toString();
		}

		return fetchBytes(_url);
	} 
}
