/*
 * Builds HTTP connections, and an Apache HttpClient, with the same timeouts. openPostConnection
 * layers the POST settings on top of openGetConnection. createHttpClient registers only a plain
 * socket factory, for http.
 */
package unnamed;

import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connections for the four transports, with the same timeouts.
 */
public class ConnectionFactory {
	/**
	 * Milliseconds: 10 s to connect, and 20 s allowed between reads of data.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	public static HttpURLConnection openGetConnection(String url) throws IOException {
		// openConnection does not connect yet, so settings can still be changed before the first
		// request.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		return connection;
	}

	public static HttpURLConnection openPostConnection(String url) throws IOException {
		HttpURLConnection connection = openGetConnection(url);
		connection.setRequestMethod("POST");
		// setDoOutput lets the caller write the form body through getOutputStream.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		return connection;
	}

	/**
	 * Plain HTTP only: the ad server is reached over http, and Android's own copy of the
	 * org.apache.http.conn.ssl classes does not fit HttpClient's TLS set-up.
	 */
	public static HttpClient createHttpClient(HttpRequestRetryHandler retryHandler) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(CONNECT_TIMEOUT)
				.setSocketTimeout(READ_TIMEOUT).build();
		// BasicHttpClientConnectionManager keeps a single connection, so one client serves one
		// request at a time. Only "http" is registered, so an https URL finds no socket factory
		// and fails.
		BasicHttpClientConnectionManager connections = new BasicHttpClientConnectionManager(RegistryBuilder
				.<ConnectionSocketFactory> create().register("http", PlainConnectionSocketFactory.getSocketFactory())
				.build());
		// The caller's retry handler decides whether a failed request is sent again.
		return HttpClientBuilder.create().setConnectionManager(connections).setRetryHandler(retryHandler)
				.setDefaultRequestConfig(config).build();
	}
}
