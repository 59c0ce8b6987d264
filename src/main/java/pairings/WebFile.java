package pairings;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * One document fetched over HTTP when it is constructed. An address that can not be read, or an
 * error status, throws IOException (MalformedURLException for a bad address).
 */
public class WebFile {
	private String MIMEType;
	private Object content;

	public WebFile(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// getInputStream throws for an error status, before anything is read.
		byte[] body;
		try (InputStream in = connection.getInputStream()) {
			body = in.readAllBytes();
		}
		// "text/html; charset=UTF-8" gives the type "text/html" and the charset UTF-8.
		String[] parts = String.valueOf(connection.getContentType()).split(";");
		MIMEType = parts[0].trim().toLowerCase();
		Charset charset = StandardCharsets.UTF_8;
		for (int i = 1; i < parts.length; i++) {
			String[] parameter = parts[i].trim().split("=", 2);
			if (parameter.length == 2 && parameter[0].equalsIgnoreCase("charset")) {
				charset = Charset.forName(parameter[1].replace("\"", "").trim());
			}
		}
		// Only text is decoded to a String. Anything else stays as its bytes.
		if (MIMEType.startsWith("text/")) {
			content = new String(body, charset);
		} else {
			content = body;
		}
	}

	public String getMIMEType() {
		return MIMEType;
	}

	public Object getContent() {
		return content;
	}
}
