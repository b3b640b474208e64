/*
 * Static helpers for an HTTP request line: the path gains a leading slash if missing, the full URL
 * is used only for non-HTTPS requests through an HTTP proxy, and any protocol but HTTP_1_0 maps to
 * "HTTP/1.1".
 */
package unnamed;

import java.net.Proxy;
import java.net.URL;

public final class HttpRequestUtils {
	public static String getRequestPath(URL url) {
		String file = url.getFile();
		if (file == null) {
			file = "/";
		} else if (!file.startsWith("/")) {
			file = "/" + file;
		}

		return file;
	}

	public static boolean includeAuthorityInRequestLine(HttpRequest request, Proxy.Type proxyType) {
		return !request.isHttps() && proxyType == Proxy.Type.HTTP;
	}

	public static String getHttpVersionString(HttpProtocol protocol) {
		return protocol == HttpProtocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
	}
}
