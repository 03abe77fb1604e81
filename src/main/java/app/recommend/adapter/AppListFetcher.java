package app.recommend.adapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Scanner;

public class AppListFetcher {
    public final ResultCallback callback;

    /* 请求内容 */
    public final String method = "GET";
    /**
     * Under the base address of the "meme.server" setting; the whole response body is passed to the callback as one string.
     */
    public final String url = System.getProperty("meme.server", "https://raw.githubusercontent.com/") + "example-dev/RecommandAPP/master/hezuoapps";
    public String contentType;

    public interface ResultCallback {
        void onSuccess(String content);

        void onFailure(String message);
    }

    public AppListFetcher(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Blocking; each outcome reports exactly once through the callback, either onSuccess or
     * onFailure.
     */
    public final void fetch() {
        HttpURLConnection conn = null;
        String result = "";

        try {
            URL requestUrl = new URL(url);
            conn = (HttpURLConnection) requestUrl.openConnection();

            // Stays false for GET, so no body is written and no output stream is opened.
            boolean outputMode = false;

            // Build request body content
            byte[] content = new byte[0];

            // Configure the request
            conn.setRequestMethod(method);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            // 8 * 1000 = 8000 ms, for connecting and again for each read; hitting either ends in
            // the timeout failure path.
            conn.setConnectTimeout(8 * 1000);
            conn.setReadTimeout(8 * 1000);

            // Some methods require an output stream
            if (method.equals("POST")) {
                outputMode = true;
                conn.setDoOutput(true);
                int length = content.length;
                conn.setFixedLengthStreamingMode(length);
            }

            // Falls back to UTF-8 plain text when no contentType has been set.
            conn.setRequestProperty("Content-Type", contentType != null ? contentType: "text/plain; charset=utf-8");

            // Configured. Write our content
            if (outputMode && content.length > 0) {
                OutputStream out = conn.getOutputStream();
                out.write(content);
                out.close();
            }

            // Check for success
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onFailure("Non-200 response to " + method + " to URL: " + url + " : " + conn.getHeaderField(null));
                // Any status other than 200 is a failure, even other 2xx codes;
                // getHeaderField(null) gives the status line.
                conn.disconnect();
                return;
            }

            // Read the response
            InputStream input = conn.getInputStream();
            // The "\\A" delimiter matches only at input start, so next() returns the whole body in
            // one token.
            Scanner scanner = new Scanner(input).useDelimiter("\\A");
            // An empty body gives no token, so result stays "" and onSuccess still gets an empty
            // string.
            result = scanner.hasNext() ? scanner.next() : "";
            // The scanner keeps a read error to itself; it is a failure, not a shorter body.
            if (scanner.ioException() != null) {
                throw scanner.ioException();
            }
            input.close();

            // Disconnect the connection
            conn.disconnect();

            // Issue the success callback
            callback.onSuccess(result);

        } catch (SocketTimeoutException e) {
            callback.onFailure("HTTP " + method + " to " + url + " timeout");
        } catch (IOException e) {
            callback.onFailure("HTTP " + method + " to " + url + " error: " + e.getMessage());
        } finally {
            // Releases the connection on the failure paths too.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
