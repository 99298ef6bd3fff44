/*
 * Sends HTTP requests through OkHttp on a shared thread pool and hands each parsed result to
 * callbacks on the Android main thread. A caller fills a RequestTask through its Builder, whose
 * build() sets taskId from the method, url, body and headers. start() either registers the task in
 * the tasks map or, when a task with the same id is already registered, adds its callbacks to that
 * task and cancels itself. run() calls execute(), which normalizes and routes the url, adds
 * headers and a body, sends the call on a client cached per timeout and host, and converts the
 * response body. The result is posted to the main handler, where deliver() removes the task from
 * the map and picks a callback by error and status code.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper for REST API requests. JSON bodies are serialized and deserialized
 * using {@link AppUtils}.
 */
public class BaseRequest {

    /**
     * Read through getLogLevel() by execute(), which tests it against thresholds 1, 2 and 3 for
     * request and response lines, headers and bodies.
     */
    public static int logLevel = 0;
    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * Where a request to url goes. With the system property skyplus.server set (the stub server's
     * address), https://host/path?query goes to <skyplus.server>/host/path?query, with the
     * characters that server refuses ({ } | ^ ` \) percent-encoded; unset, url itself.
     */
    public static String route(String url) {
        String server = System.getProperty("skyplus.server");
        // A null url gets scheme -1 and is returned unchanged, as null.
        int scheme = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || scheme < 0) {
            return url;
        }
        StringBuilder routed = new StringBuilder(server).append('/');
        // Skipping scheme + 3 drops the scheme and its "://", so only host, path and query are
        // appended after the server.
        for (char c : url.substring(scheme + 3).toCharArray()) {
            // "%%%02X" writes a percent sign and two upper-case hex digits, which is enough for
            // these six characters because all of them are below 0x80.
            routed.append("{}|^`\\".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
        }
        return routed.toString();
    }

    /**
     * Used by execute(): getHeaderName is compared against the explicit headers, and
     * getHeaderValue is only called when none of them has that name. A null value adds no header,
     * and a thrown exception ends the request with that exception as its error.
     */
    public interface HeaderProvider {
        String getHeaderName(String forUrl);

        String getHeaderValue(String forUrl) throws Exception;
    }

    public static final String emptyString = "";
    public static String getEmptyString() {
        return emptyString;
    }

    /**
     * Network interceptor that makes every outgoing request carry this userAgent as its User-Agent
     * header; getClient builds it from the http.agent system property.
     */
    public static class UserAgentInterceptor implements Interceptor {

        public final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }


        @Override public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader("User-Agent")
                    .header("User-Agent", userAgent)
                    .build();

            if (originalRequest.url().toString().contains("api.vendor.example")) {
                 String result = "";
                result += userAgent;
            }
            return chain.proceed(requestWithUserAgent);
        }
    }

    /**
     * Guards clients, both in getClient and while cancelCallsByTag walks every cached client.
     */
    public static final Object clientLock = new Object();

    /**
     * Keyed by the timeout followed by the host, e.g. 15000 and "api.h" give "15000api.h".
     */
    public static HashMap<String, OkHttpClient> clients = new HashMap<>();

    // clients are cached per timeout and host
    public static OkHttpClient getClient(URL forUrl, long timeout) {
        // Lookup and creation happen under one lock, so two threads asking for the same key get
        // the same client. Each client gets its own ConnectionPool, and only the read and write
        // timeouts are set from timeout.
        synchronized (clientLock) {
            String key = "" + timeout + forUrl.getHost();
            if (clients.containsKey(key)) {
                return clients.get(key);
            }

            ConnectionPool connectionPool = new ConnectionPool();

            clients.put(key, new OkHttpClient.Builder()
                    .connectionPool(connectionPool)
                    .addNetworkInterceptor(new UserAgentInterceptor(System.getProperty("http.agent")))
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build());

            return clients.get(key);
        }
    }

    // Callback interface for success/failure of request
    public interface ResponseCallback {
        /**
         * taskId is the id of the RequestTask, or 0 when startTask could not build or start it.
         * onAuthError is used for status 401 and 403.
         */
        void onSuccess(Object response, long taskId);
        void onFailure(Object response, Throwable e, long taskId);
        void onAuthError(Object response, Throwable e, long taskId);
    }

    public interface DatedCallback extends ResponseCallback {
        // called if receiver clock differs from server. Passed back is the server
        // time.
        void onDatedSuccess(Date serverDate, Object response, long taskId);
    }

    /**
     * Forgets the callbacks of every request in flight (log-out): their answers reach nobody.
     */
    public static void cancelAll() {
        // Every branch of deliver() tests callbacks != null, so nulled tasks end silently. The
        // HTTP calls and their futures are left running.
        synchronized (taskLock) {
            for (RequestTask task : tasks.values()) {
                task.callbacks = null;
            }
            tasks.clear();
        }
    }

    /**
     * Called first in deliver(), so a later identical request registers anew instead of merging
     * into a finished task.
     */
    public static void discardTask(long id) {
        synchronized (taskLock) {
            tasks.remove(id);
        }
    }

    // A single HTTP request. Results are delivered on the main thread to the callbacks
    // added before start() is called.
    public static class RequestTask implements Runnable {
        /**
         * Default 15 seconds. It becomes the read and write timeout of the client and is part of
         * that client's cache key.
         */
        public long timeoutMillis = 15 * 1000;
        public HeaderProvider headerProvider;
        /**
         * Entries with null values are skipped when the request is built.
         */
        public Map<String, String> headers;
        /**
         * Only sent when formBody is true; jsonBody is only sent when it is false.
         */
        public Map<String, String> formParams;
        public String jsonBody;
        /**
         * Takes precedence over responseType when both are set.
         */
        public Class<?> responseClass;
        public Class<?> errorClass;
        public TypeReference<?> responseType;
        public TypeReference<?> errorType;
        /**
         * Set by cancel(). start() checks it right after mergeOrSchedule() to skip submitting a
         * task that merged into another.
         */
        public boolean cancelled = false;
        /**
         * May be null, in which case deliver() calls nothing.
         */
        public List<ResponseCallback> callbacks;
        /**
         * Set by start() and cleared by cancel() and at the end of run().
         */
        public Future<?> future;
        public boolean formBody;
        /**
         * Adds up the hash codes of method, url, the body that would be sent (form pairs or JSON
         * text) and headers, with int overflow wrapping. Because it is a sum, form pair order does
         * not matter. It runs in build(), before normalizeUrl(), so "?a=1&b=2" and "?b=2&a=1" give
         * different ids. Timeout, callbacks and response types are not included. Example: a GET
         * with only a url yields "GET".hashCode() + url.hashCode().
         */
        public final int computeHashCode() {
            int result = 0;
            if (this.method != null)
                result += this.method.hashCode();
            if (this.url != null)
                result += this.url.hashCode();
            if (this.formBody) {
                if (this.formParams != null) {
                    for (String key : this.formParams.keySet()) {
                        result += key.hashCode();
                        String value = this.formParams.get(key);
                        if (value != null) {
                            result += value.hashCode();
                        }
                    }
                }
            }
            else {
                if (this.jsonBody != null) {
                    result += this.jsonBody.hashCode();
                }
            }
            if (this.headers != null)
                result += this.headers.hashCode();
            return result;
        }

        /**
         * Writes a copy of the body to a buffer and decodes it as UTF-8; any exception, including
         * a missing body, yields "".
         */
        public static String bodyToString(final Request request){

            try {
                final Request copy = request.newBuilder().build();
                final okio.Buffer buffer = new okio.Buffer();
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            }
            catch (final Exception e) {
                return "";
            }
        }

        public final void normalizeUrl() {
            try {
                Uri uri = Uri.parse(url);

                final String scheme = uri.getScheme();
                final String authority = uri.getEncodedAuthority();
                final String path = uri.getEncodedPath();

                ArrayList<String> params = new ArrayList<String>();

                StringBuilder url = new StringBuilder(scheme == null ? emptyString : scheme);
                url.append("://");
                url.append(authority);
                url.append(path);
                Collection<String> paramsList = uri.getQueryParameterNames();
                if (paramsList != null && !paramsList.isEmpty()) {
                    params.addAll(paramsList);
                    url.append("?");
                }


                Collections.sort(params);

                for (String name : params) {
                    url.append(name);
                    url.append("=");
                    url.append(Uri.encode(uri.getQueryParameter(name)));
                    // Names are distinct and sorted, so lastIndexOf gives the current position and
                    // "&" goes between pairs but not after the last.
                    url.append(params.lastIndexOf(name) != params.size() - 1 ? "&" : "");
                }
                this.url = url.toString();
            }
            catch (Exception e) {}
        }

        /**
         * Returns the converted body, or null after an exception, which is kept in error. It also
         * sets statusCode and, on 2xx, serverDate. A non-2xx response is not an error here: its
         * converted body is returned and deliver() decides by statusCode.
         */
        public Object execute() {
            Response response = null;

            try {
                boolean completed = false;
                // url is normalized in place before routing, so the header provider sees the
                // normalized, unrouted url.
                normalizeUrl();
                URL url = new URL(route(this.url));

                Request.Builder requestBuilder = new Request.Builder()
                        .url(url);
                if (this.headers != null) {
                    for (String header : this.headers.keySet()) {
                        if (this.headers == null || this.headers.get(header) == null) {
                            continue;
                        }
                        requestBuilder.addHeader(header, this.headers.get(header));
                        // The name comparison is case-sensitive. A match means the caller already
                        // supplied the provider's header, so the provider is not asked for a value
                        // below.
                        if (headerProvider != null && header.equals(headerProvider.getHeaderName(this.url))) {
                            completed = true;
                        }
                    }
                }


                if (!completed && this.headerProvider != null) {
                    String value = this.headerProvider.getHeaderValue(this.url);
                    if (value != null) {
                        requestBuilder.addHeader(this.headerProvider.getHeaderName(this.url), value);
                    }
                }

                RequestBody body = null;
                // A form request with no params leaves body null. Methods that need a body then
                // get an empty one further down.
                if (this.formBody) {

                    if (this.formParams != null && !this.formParams.isEmpty()) {
                        FormBody.Builder formBody = new FormBody.Builder();
                        for (String key : this.formParams.keySet()) {
                            if (this.formParams.get(key) == null) {
                                continue;
                            }
                            formBody.add(key, this.formParams.get(key));
                        }
                        body = formBody.build();
                    }
                }
                else if (this.jsonBody != null) {
                    MediaType jsonBody = MediaType.parse("application/json; charset=utf-8");
                    body = RequestBody.create(jsonBody, this.jsonBody);
                }
                // OkHttp refuses a body for methods such as GET and HEAD, so any built body is
                // dropped for them.
                if (body != null && !HttpMethod.permitsRequestBody(this.method)) {
                    body = null;
                }

                // Methods such as POST, PUT and PATCH must have a body, so an empty one is
                // supplied.
                if (body == null && HttpMethod.requiresRequestBody(this.method)) {
                    body = RequestBody.create(null, new byte[0]);
                }
                requestBuilder.method(this.method, body);

                OkHttpClient client = getClient(url, timeoutMillis);
                // taskId is boxed to a Long tag, which is what cancelCallsByTag compares with
                // Long.equals.
                Request request = requestBuilder.tag(taskId).build();
                if (getLogLevel() >= 1) {
                    String result = emptyString;
                    result += "--> " + method + " " + this.url + emptyString + "" + "";
                    result += taskId;
                    result += ")";;
                }

                if (getLogLevel() >= 2) { // request headers
                    for (String name : request.headers().names()) {
                        String result = emptyString;
                        result += name + ": " + request.headers().get(name);
                    }
                }


                if (getLogLevel() >= 3 && request.body() != null) {
                    String result = emptyString;
                    result += "Body: " + bodyToString(request);
                }
                // Synchronous call on the pool thread. A failure, including the IOException of a
                // call cancelled through cancelCallsByTag, goes to the catch below.
                response = client.newCall(request).execute();
                statusCode = response.code();
                byte[] data = null;
                if (response.body() != null) {
                    // The whole body is read into memory, so the response can be closed before
                    // conversion results are returned.
                    data = response.body().bytes();
                }
                Object ob = null;
                long startParse = System.currentTimeMillis();
                // Success means a 2xx code. The body is converted by responseClass, else
                // responseType, else returned as a String in the platform charset.
                if (response.isSuccessful()) {
                    if (this.responseClass != null) {
                        if (this.responseClass == ResponseBody.class) {
                            // The original body has already been consumed, so a new ResponseBody
                            // is built from the copied bytes and the original content type.
                            ob = ResponseBody.create(data, response.body().contentType());
                        }
                        else if (this.responseClass == String.class) {
                            ob = new String(data);
                        }
                        else if (this.responseClass == byte[].class) {
                            ob = data;
                        }
                        else {
                            ob = AppUtils.fromJsonQuietly(new String(data), this.responseClass);
                        }
                    }
                    else if (this.responseType != null) {
                        ob = AppUtils.fromJsonType(new String(data), this.responseType);
                    }
                    else {
                        ob = new String(data);
                    }
                    // OkHttp parses the Date header; it is null when the header is absent or
                    // unparseable, which skips the clock check in deliver().
                    serverDate = response.headers().getDate("date");

                }
                else {
                    // The error path has no byte[] case, so byte[].class as errorClass goes to
                    // JSON conversion.
                    if (this.errorClass != null) {
                        if (this.errorClass == ResponseBody.class) {
                            ob = ResponseBody.create(data, response.body().contentType());
                        }
                        else if (this.errorClass == String.class) {
                            ob = new String(data);
                        }
                        else {
                            ob = AppUtils.fromJsonQuietly(new String(data), this.errorClass);
                        }
                    }
                    else if (this.errorType != null) {
                        ob = AppUtils.fromJsonType(new String(data), this.errorType);
                    }
                    else {
                        ob = new String(data);
                    }
                }
                if (getLogLevel() >= 1) {
                    String result = emptyString;
                    result += "<-- " + statusCode + " " + this.url + " (";
                    result += (response.receivedResponseAtMillis() - response.sentRequestAtMillis());
                    result += "";
                    result += emptyString;
                    result += "Deserialization: " + (System.currentTimeMillis() - startParse) + "";
                    if (statusCode >= 300) {
                        result += "Message: " + response.message();
                    }

                }
                if (getLogLevel() >= 2) { // response headers
                    for (String name : response.headers().names()) {
                        String result = emptyString;
                        result += name + ": " + response.headers().get(name);
                    }
                }

                if (getLogLevel() >= 3) {
                    if (this.responseClass == byte[].class) {
                        String result = emptyString;
                        result += "body: ";
                        String dataLog = data != null ? data.toString() : "null";
                        result += dataLog;
                    }
                    else {
                        try {
                            String result = emptyString;
                            result += "body: " + new String(data);
                        }
                        catch (OutOfMemoryError e) {
                        }
                    }

                }
                // Closing returns the connection to the pool; data already holds the bytes.
                response.close();
                return ob;
            }
            catch (Exception e) {
                // Closes a response that was received before the exception.
                if (response != null) {
                    if (response.body() != null) {
                        response.close();
                    }
                }
                error = e;
            }

            return null;
        }
        /**
         * Adapter used by storeTask() to key the tasks map.
         */
        public static long getId(RequestTask element) {
            return element.getId();
        }

        public long taskId;
        public String url;
        public String method;

        public int statusCode;

        public Throwable error;
        public Date serverDate;

        /**
         * Runs on the main thread; run() posts it there through mainHandler.
         */
        private void deliverOnMain(Object response) {
            deliver(response);
        }

        /**
         * Uses the error text and errors from an ErrorResponse body. Any other body, or null,
         * fails the cast or the call, and the message then comes from HttpStatus for statusCode.
         * Example: a String body with status 401 gives HttpStatus.fromCode(401)'s text.
         */
        public final Throwable buildError(Object resp) {
            String error;
            Object errors = null;
            try {
                ErrorResponse response = (ErrorResponse) resp;
                error = "" + response.getError();
                errors = response.getErrors();
            }
            catch (Exception e) {
                error = "" + HttpStatus.fromCode(this.statusCode).toString();
            }
            return new HttpStatusException(error, this.statusCode, errors);
        }

        /**
         * Branches are tested in order. An error with another status leads to onFailure, except an
         * IOException whose message is "Canceled", which calls nothing. An error with 401 or 403
         * leads to onAuthError. Without an error, a non-2xx status other than 401 or 403 leads to
         * onFailure with a null throwable, and 401 or 403 leads to onAuthError. A 2xx status leads
         * to success. statusCode stays 0 when the exception came before any response, which lands
         * in the first branch.
         */
        public void deliver(Object response) {
            BaseRequest.discardTask(getId());
            if (this.callbacks != null && this.error != null && (this.statusCode != 403 && this.statusCode != 401)) {
                if (this.error instanceof IOException && "Canceled".equalsIgnoreCase(this.error.getMessage())) {
                    return;
                }
                for (ResponseCallback callback : this.callbacks) {
                    if (callback != null) {
                        callback.onFailure(response, this.error, taskId);
                    }
                }
            }
            else if (this.callbacks != null && this.error != null && (this.statusCode == 403 || this.statusCode == 401)) {
                for (ResponseCallback callback : this.callbacks) {
                    if (callback != null) {
                        callback.onAuthError(response, buildError(response), taskId);
                    }
                }
            }

            else if (this.callbacks != null && this.statusCode != 403 && this.statusCode != 401
                    && (this.statusCode < 200 || this.statusCode >= 300)) {
                for (ResponseCallback callback : this.callbacks) {
                    if (callback != null) {
                        callback.onFailure(response, this.error, taskId);
                    }
                }
            }
            else if (this.callbacks != null && (this.statusCode == 403 || this.statusCode == 401)) {
                for (ResponseCallback callback : this.callbacks) {
                    if (callback != null) {
                        callback.onAuthError(response, buildError(response), taskId);
                    }
                }

            }
            else if (this.callbacks != null && (this.statusCode >= 200 && this.statusCode < 300)) {
                // Both clocks are cut to the whole minute and compared with a 60 second margin.
                // Example: server 10:00:40 becomes 10:00:00. A local time of 10:01:59 becomes
                // 10:01:00, exactly 60000 ms off, so onSuccess is called. A local time of 10:02:00
                // is 120000 ms off, which leads to onDatedSuccess.
                if (this.serverDate != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(this.serverDate);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    Calendar compareDate1 = Calendar.getInstance();
                    compareDate1.set(Calendar.SECOND, 0);
                    compareDate1.set(Calendar.MILLISECOND, 0);
                    long minDate = cal.getTimeInMillis() - 60000L;
                    long maxDate = cal.getTimeInMillis() + 60000L;
                    long currentDate = compareDate1.getTimeInMillis();
                    if (currentDate >= minDate && currentDate <= maxDate) {
                        // no date mismatch
                        for (ResponseCallback callback : this.callbacks) {
                            if (callback != null) {
                                callback.onSuccess(response, taskId);
                            }
                        }
                    }
                    else {
                        // found mismatch date
                        for (ResponseCallback callback : this.callbacks) {
                            // Callbacks that are not DatedCallback still get a plain onSuccess on
                            // a clock mismatch.
                            if (callback instanceof DatedCallback) {
                                DatedCallback datedCallback = (DatedCallback) callback;
                                datedCallback.onDatedSuccess(serverDate, response, taskId);
                            }
                            else {
                                if (callback != null) {
                                    callback.onSuccess(response, taskId);
                                }
                            }
                        }
                    }
                }
                else {
                    for (ResponseCallback callback : this.callbacks) {
                        if (callback != null) {
                            callback.onSuccess(response, taskId);
                        }
                    }
                }
            }
        }

        // Joins the callbacks to an identical pending request if there is one,
        // otherwise registers this request.
        public void mergeOrSchedule() {
            // A task is registered when no task has its id, or when it brings no callbacks; put
            // then replaces any entry with the same id. Otherwise its callbacks join the
            // registered task, and cancel() marks this one so start() returns before submitting,
            // giving one HTTP call for both.
            RequestTask existing = BaseRequest.getTaskById(taskId);
            if (existing == null || this.callbacks == null || this.callbacks.isEmpty()) {
                BaseRequest.enqueueTask(this);
            }
            else {
                if (existing.callbacks == null) {
                    existing.callbacks = new ArrayList<>();
                }
                existing.callbacks.addAll(this.callbacks);
                cancel(true);
            }
        }

        /**
         * Before start() submits, future is null and only the flag is set. Afterwards the pending
         * or running future is cancelled and forgotten.
         */
        public final void cancel(boolean mayInterruptIfRunning) {
            cancelled = true;
            if (this.future != null) {
                this.future.cancel(mayInterruptIfRunning);
                this.future = null;
            }
        }

        /**
         * Merging must come first: a task that joined another is cancelled there and never reaches
         * the executor.
         */
        public void start() {
            mergeOrSchedule();
            if (cancelled) {
                return;
            }
            this.future = getExecutor().submit(this);
        }

        @Override
        public void run() {
            // Runs on a pool thread; deliver() must run on the main thread, so the result is
            // posted to mainHandler.
            Object response = execute();
            getMainHandler().post(() -> deliverOnMain(response));
            this.future = null;
        }

        public RequestTask() {

        }

        /**
         * Setters write straight into one task. build() computes taskId from its state at that
         * moment, and calling build() again returns the same task.
         */
        public static class Builder {
            public RequestTask task;

            public Builder() {
                task = new RequestTask();
            }

            public Builder addCallback(ResponseCallback callback) {
                if (task.callbacks == null) {
                    task.callbacks = new ArrayList<>();
                }
                task.callbacks.add(callback);
                return this;
            }
            public Builder addFormParam(String name, String value) {
                if (task.formParams == null) {
                    task.formParams = new HashMap<String, String>();
                }
                task.formParams.put(name, value);
                return this;
            }
            public Builder addHeader(String name, String value) {
                if (task.headers == null) {
                    task.headers = new HashMap<>();
                }
                task.headers.put(name, value);
                return this;
            }
            public Builder setHeaderProvider(HeaderProvider headerProvider) {
                task.headerProvider = headerProvider;
                return this;
            }
            public Builder setJsonBody(Object jsonBody) {
                // A null body is ignored. JSONObject and JSONArray are sent as their toString()
                // text, and any other object as AppUtils.toJson's output.
                if (jsonBody == null)
                    return this;
                if (jsonBody instanceof JSONObject || jsonBody instanceof JSONArray)
                    task.jsonBody = jsonBody.toString();
                else
                    task.jsonBody = AppUtils.toJson(jsonBody);
                return this;
            }
            public Builder setMethodAndUrl(String method, String url) {
                task.method = method;
                task.url = url;

                return this;
            }
            public <T> Builder setErrorClass(Class<T> errorClass) {
                task.errorClass = errorClass;
                return this;
            }
            public Builder setFormBody(boolean formBody) {
                task.formBody = formBody;
                return this;
            }

            public Builder setResponseType(TypeReference responseType) {
                task.responseType = responseType;
                return this;
            }

            public <T> Builder setResponseClass(Class<T> responseClass) {
                task.responseClass = responseClass;
                return this;
            }
            public Builder setTimeoutMillis(long timeoutMillis) {
                task.timeoutMillis = timeoutMillis;
                return this;
            }
            public Builder setUrl(String url) {
                task.url = url;
                return this;
            }

            public RequestTask build() {
                // the task id is the hash of the request's method, url, body and headers
                task.taskId = task.computeHashCode();
                return task;
            }
        }

        public long getId() {
            return this.taskId;
        }


    }

    /**
     * Builds the task with the callback and starts it; returns its id, or 0 when it could not
     * start, after telling the callback.
     */
    public static long startTask(RequestTask.Builder builder, ResponseCallback callback) {
        // The callback is added to the builder's task before build(). Any exception from building
        // or starting is reported as onFailure with a null response and id 0, which
        // cancelCallsByTag rejects.
        try {
            RequestTask task = builder.addCallback(callback).build();
            task.start();
            return task.getId();
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(null, e, 0);
            }
            return 0;
        }
    }

    /**
     * With an unbounded LinkedBlockingQueue the pool never grows past its 5 core threads; further
     * tasks wait in the queue, and the 1 second keep-alive only affects threads beyond the core.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128,
            1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * Bound to the main looper when the class loads; every delivery goes through it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void enqueueTask(RequestTask request) {
        storeTask(request);
    }

    /**
     * put() replaces a task already stored under the same id.
     */
    public static void storeTask(RequestTask task) {
        synchronized (taskLock) {
            tasks.put(RequestTask.getId(task), task);
        }
    }

    public static RequestTask findTask(long requestId) {
        synchronized (taskLock) {
            return tasks.get(requestId);
        }
    }

    public static RequestTask getTaskById(long requestId) {
        return findTask(requestId);
    }

    public static boolean cancelCallsByTag(long taskId) {
        boolean value = false;
        // 0 is the id startTask returns when a task could not start.
        if (taskId == 0) {
            return false;
        }

        // Searches the queued and running calls of every cached client, since the task's client is
        // not recorded. A cancelled call fails in execute(), and deliver() drops it without a
        // callback. Returns true when at least one call matched.
        synchronized (clientLock) {
            for (String key : clients.keySet()) {
                OkHttpClient client = clients.get(key);
                if (client == null) {
                    continue;
                }
                for (Call task : client.dispatcher().queuedCalls()) {
                    Object tag = task.request().tag();
                    if (tag != null && tag.equals(taskId)) {
                        task.cancel();
                        value = true;
                    }
                }
                for (Call task : client.dispatcher().runningCalls()) {
                    Object tag = task.request().tag();
                    if (tag != null && tag.equals(taskId)) {
                        task.cancel();
                        value = true;
                    }
                }
            }
        }
        return value;
    }

    /**
     * Guards tasks. Entries are added by start() through mergeOrSchedule(), and removed by
     * deliver(), discardTask() and cancelAll().
     */
    public static final Object taskLock = new Object();

    // tasks keyed by request id
    public static HashMap<Long, RequestTask> tasks = new HashMap<>();

}
