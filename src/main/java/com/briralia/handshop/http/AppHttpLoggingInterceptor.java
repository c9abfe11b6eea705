/*
 * Logs HTTP traffic when the build is not a release package. It copies the request body and
 * headers (with Authorization masked) into one message and the fully buffered response body into
 * another. Each message goes to the pluggable Logger and also to a second sink through putContent,
 * and the response is then returned. Bodies are read from copies, so the real call and its caller
 * still get the full content. The isPlaintext and isGzipEncoding helpers decide whether and how
 * the response is decoded, and an HTTP/2 connection shutdown also re-runs HttpApiService.init,
 * which rebuilds every API client.
 */
package com.briralia.handshop.http;

import android.text.TextUtils;

import com.briralia.handshop.AliyunLog;
import com.briralia.handshop.Config;
import com.briralia.handshop.ext.AnyExtKt;
import com.briralia.handshop.utils.ViewUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.commons.io.IOUtils;

public class AppHttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * The URL is passed apart from the text so an implementation can build a tag from it; DEFAULT
     * uses the URL itself as the tag of a debug log line.
     */
    public interface Logger {
        void log(String url,String message);

        Logger DEFAULT = new Logger() {
            @Override
            public void log(String url,String message) {
                com.orhanobut.logger.Logger.d(url, message);
            }
        };
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public AppHttpLoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    public AppHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public AppHttpLoggingInterceptor setLevel(Level level) {
        if (level == null)
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String  url               = "";
        Request originalRequest=null;
        Response response=null;
        try {
            originalRequest = chain.request();

            // Any non-empty LoggingInterceptorLevel header turns logging off for that call; the
            // header's actual value is not inspected.
            boolean isLevelHeader = !TextUtils.isEmpty(originalRequest.headers().get("LoggingInterceptorLevel"));

            //是否要日志打印
            boolean needLog = !Config.isReleasePackage() && !isLevelHeader;

            // Both conditions reduce to one rule: logging happens only when the build is not a
            // release package and the header is absent. Otherwise the request passes straight
            // through and nothing below runs.
            if (isLevelHeader || !needLog) {
                return chain.proceed(originalRequest);
            }
            url = originalRequest.url().toString();

            RequestBody requestBody = originalRequest.body();
            boolean     hasRequestBody = requestBody != null;
            String      requestBodyStr = "";
            if (hasRequestBody) {
                // writeTo serializes the body into a separate buffer, so the body itself is left
                // for the real call. The charset falls back to UTF-8 when the content type names
                // none.
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                requestBodyStr = JSONFormat.format(requestBuffer.readString(charset));
            }

            StringBuilder headerBuilder = new StringBuilder();
            Headers headers = originalRequest.headers();
            if(null!=headers) {
                for (String name : headers.names()) {
                    //登录token不写入日志
                    String value = "Authorization".equalsIgnoreCase(name) ? "***" : headers.get(name);
                    headerBuilder.append(name).append(":").append(value).append("\n");
                }
            }

            String message = "\nHeaders:\n"+headerBuilder+"\n参数：" + requestBodyStr;
            logger.log(url,message);
            AliyunLog.putContent(url,message);
             // Once response is set, the catch below returns it instead of rethrowing; before this
             // point an IOException is rethrown.
             response = chain.proceed(originalRequest);

            ResponseBody responseBody        = response.body();
            long         contentLength       = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes forces the whole body into the source's buffer.
            // Reading only from clones below leaves that buffer intact for whoever consumes the
            // response.
            source.request(Long.MAX_VALUE);

            Buffer buffer = source.buffer();

            Charset contentType = UTF8;
            MediaType contentTypeStr = responseBody.contentType();
            if (contentTypeStr != null) {
                contentType = contentTypeStr.charset(UTF8);
            }

            String responseStr = "";
            // A gzip content-encoding means the buffered bytes are compressed, so a clone is
            // inflated and read with the response charset. Such bodies skip the plaintext check.
            if (isGzipEncoding(response.headers())) {
                GZIPInputStream gzip = new GZIPInputStream(buffer.clone().inputStream());
                String str = IOUtils.toString(gzip, contentType);
                responseStr = JSONFormat.format(str);
            } else {
                // Bodies that look binary are returned without a response log line, although the
                // request message has already been logged.
                if (!isPlaintext(buffer)) {
                    return response;
                }
                responseStr = JSONFormat.format(buffer.clone().readString(contentType));
            }

            logger.log(url, "\n返回：" + responseStr);
            AliyunLog.putContent(url, "\n返回：" + responseStr);

        } catch (Exception e) {
            // On an HTTP/2 connection shutdown, non-release builds toast the URL on the main
            // thread. Every build then calls HttpApiService.init again, replacing all API
            // instances and their clients.
            if (e instanceof ConnectionShutdownException) {//http2 崩溃
                if(!Config.isReleasePackage()){//正式环境忽略
                    String finalUrl = url;
                    AnyExtKt.doMain(() -> {
                        ViewUtils.showToast(finalUrl + "：ConnectionShutdownException");
                        return null;
                    });
                }
                //重置连接池
                HttpApiService.init(Config.dataBaseUrl,Config.wsUrl);
            }
            // An IOException raised before a response arrived is rethrown so the caller sees the
            // failure. Other exceptions, and any exception raised after the response was obtained,
            // fall through to returning response.
            if (response == null && e instanceof IOException) {
                throw (IOException) e;
            }
        }

        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) {
        // Copies at most the first 64 bytes and decodes at most 16 code points. For example, a
        // 10-byte buffer copies 10 bytes and stops once the prefix is exhausted, and an empty
        // buffer returns true. A control character that is not whitespace, such as NUL, marks the
        // body as binary.
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Matches any Content-Encoding value containing gzip, including a list of several encodings.
     * OkHttp's header lookup ignores case, and a missing header counts as not compressed.
     */
    private boolean isGzipEncoding(Headers headers) {
        String contentEncoding = headers.get("content-encoding");
        if (contentEncoding != null){
            return contentEncoding.contains("gzip");
        }
        return false;
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
