package unnamed;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Retries while fewer than five executions have run. It always retries on no response, never on an
 * SSL handshake failure, and otherwise only for requests without a body.
 */
public class RequestRetryHandler 
	implements HttpRequestRetryHandler{

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		 if (executionCount >= 5) {
	            // Do not retry if over max retry count
	            return false;
	        }
	        if (exception instanceof NoHttpResponseException    ) {
	            // Retry if the server dropped connection on us
	            return true;
	        }
	        if (exception instanceof SSLHandshakeException) {
	            // Do not retry on SSL handshake exception
	            return false;
	        }
	        HttpRequest request = (HttpRequest) context.getAttribute(
	                ExecutionContext.HTTP_REQUEST);
	        // Requests carrying an entity, such as POST, are treated as not idempotent.
	        boolean idempotent = !(request instanceof HttpEntityEnclosingRequest );
	        if (idempotent) {
	            // Retry if the request is considered idempotent
	            return true;
	        }
	        return false;
	}

}
