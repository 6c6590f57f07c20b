/*
 * Maps a network type code to one of the four requester singletons: 1 and 2 give the
 * HttpURLConnection GET and POST requesters, 3 and 4 the HttpClient ones.
 */
package unnamed;

public class HttpRequester {
	
	public static RequestApi create(int _type_network){	
		RequestApi requestor = null;
		switch (_type_network) {
			case 1:{ // HttpURLConnection GET
				requestor = UrlGetRequester.getInstance();	
			}
			break;		
			case 2:{ // HttpURLConnection POST
				requestor = UrlPostRequester.getInstance();
			}
			break;			
			case 3:{ // Apache HttpClient GET
				requestor = HttpGetRequester.getInstance();	
			}
			break;			
			case 4:{ // Apache HttpClient POST
				requestor = HttpPostRequester.getInstance();
			}
			break;					
			// Any other code, such as 0 or 5, falls back to the HttpClient GET requester.
			default:			
				requestor = HttpGetRequester.getInstance();  	
		}

		return  requestor;
		
	}

}
