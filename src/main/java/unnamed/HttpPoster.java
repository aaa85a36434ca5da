/*
 * Sends a byte payload by HTTP POST and returns the response body as a string. post parses the URL
 * and hands off to postBytes, which writes the payload and reads the body only on status 200.
 * Failures come back as returned text, never as exceptions.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpPoster {
	/**
	 * When true, HTTPS posts replace the process-wide default SSL socket factory and bypass any
	 * proxy.
	 */
	private static boolean useCustomSsl = false;

	/**
	 * Post字节流到指定地址
	 * @param url
	 * @param payload 参数直接包装成字节传给对象
	 * @return 如果操作失败返回空字符串
	 */
	public static String post(String url, byte[] payload) {
		URL realUrl = null;
		try {
			realUrl = new URL(url);
		}
		 catch (Throwable ignored) {}
		return postBytes(realUrl, payload, "application/octet-stream");
	}

	private static String postBytes(URL url, byte[] payload, String contentType) {
		try {
			HttpURLConnection connection = null;

			if ("https".equals(url.getProtocol().toLowerCase()) && useCustomSsl) {
				SSLContext context = SSLContext.getInstance("TLS");
				HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
				connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}

			connection.setRequestProperty("Content-Type", contentType);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(5000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");

			OutputStream output = connection.getOutputStream();
			output.write(payload);
			output.flush();

			int statusCode = connection.getResponseCode();
			if (statusCode != HttpURLConnection.HTTP_OK) {
				// A non-200 status becomes a small JSON text, for example 404 gives {"code":404},
				// which keeps it apart from the empty failure result.
				return String.format("{\"code\":%d}", statusCode);
			}

			InputStream input = connection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
			StringBuilder result = new StringBuilder();

			String line;
			// readLine drops line breaks, so a multi-line body comes back joined with no
			// separators.
			while ((line = reader.readLine()) != null) {
				result.append(line);
			}

			input.close();
			output.close();

			return result.toString();
		}
		catch (Throwable e) {
			return "";
		}
	}
}
