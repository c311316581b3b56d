/*
 * Performs a single HttpURLConnection request and hands back its status or body. prepare has to
 * run first, and execute and open call it themselves when no connection exists yet, so params must
 * be filled before either of them; changes made afterwards are ignored. execute and saveTo pass
 * checked IOExceptions on unwrapped through rethrow, while prepare and open declare them.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: a GET, or a form POST when params are given. prepare opens the connection,
 * open returns the response body, execute reads the status, saveTo stores the body in a file.
 * I/O failures leave as the IOException itself, undeclared, as the Kotlin callers expect.
 */
public final class HttpFetcher {
    public final String url;
    public final Map<String, String> params = new LinkedHashMap<>();
    public HttpURLConnection connection;
    public int responseCode;
    public String message;

    public HttpFetcher(String url) {
        this.url = url;
    }

    public void prepare() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // With params, the body is the form encoding in insertion order: for example {a: "x y", b:
        // null} becomes a=x+y&b=, and a null value is sent as empty.
        if (!params.isEmpty()) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() != null ? param.getValue() : "", "UTF-8"));
            }
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
        }
    }

    /** Sends the request and reads the response status. */
    public void execute() {
        try {
            if (connection == null) {
                prepare();
            }
            responseCode = connection.getResponseCode();
            message = connection.getResponseMessage();
        } catch (IOException e) {
            throw HttpFetcher.<RuntimeException>rethrow(e);
        }
    }

    public InputStream open() throws IOException {
        if (connection == null) {
            prepare();
        }
        return connection.getInputStream();
    }

    public void saveTo(File file) {
        // Copies in 8 KB chunks until read reports the end of the stream, and both streams are
        // closed whether or not the copy fails.
        try (InputStream in = open(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw HttpFetcher.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Does nothing when no connection was ever opened.
     */
    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
