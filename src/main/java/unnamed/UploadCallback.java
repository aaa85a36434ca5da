package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * Uploads a batch of ad responses and reports the outcome to an item list callback. upload first
 * serialises each non-null response after the event dispatcher has processed it. It then encodes
 * the text, signs it with a hash over the key, payload and timestamp, and posts it asynchronously
 * with this object as the OkHttp callback. The batch stays in pendingList until a result arrives
 * and is then handed back, with or without a tag. Calling upload again before the result arrives
 * replaces pendingList.
 */
public class UploadCallback implements Callback {
    /**
     * Static key shared by all instances; it is placed around the payload and the timestamp when
     * signing.
     */
    private static String signKey = StringCipher.decrypt("");
    private ItemListCallback callback;
    private List<AdResponse> pendingList;

    public UploadCallback(ItemListCallback callback) {
        this.callback = callback;
    }

    /**
     * Skips null entries. Each other item passes through dispatchJson before its JSON is read, so
     * changes made by the dispatcher land in the array.
     */
    private JSONArray toJsonArray(List<AdResponse> items) {

        EventDispatcher dispatcher = AdSdkManager.getInstance().getConfig().getEventDispatcher();
        JSONArray result = new JSONArray();

        for (AdResponse item : items) {
            if (item != null) {
                dispatcher.dispatchJson(item);
                result.put(item.getJson());
            }
        }

        return result;
    }

    private void postRequest(RequestBody requestBody, String sign, long timestamp) {

        new OkHttpClient();
        // Each request builds a new client with 30-second connect and read timeouts, retry on
        // connection failure and the request interceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        builder.addInterceptor(new RequestInterceptor());
        OkHttpClient okHttpClient = builder.build();

        Request.Builder requestBuilder = new Request.Builder();

        String hostUrl = AdSdkManager.getInstance().getConfig().getServer().getUrl();

        // Without a server URL nothing is sent, and the pending batch is returned at once with a
        // tag.
        if (TextUtils.isEmpty(hostUrl)) {
            Logger.info(AdSdkManager.sdkTag,StringCipher.decrypt(""));
            if (callback != null) {
                callback.onItemsLoadedWithTag(pendingList, StringCipher.decrypt(""));
            }
            return;
        }
        Logger.debug(AdSdkManager.sdkTag, StringCipher.decrypt("") + hostUrl);

        // The URL carries the timestamp and signature after the host, plus one fixed header.
        requestBuilder.url(hostUrl + StringCipher.decrypt("") + timestamp + StringCipher.decrypt("") + sign)
                .addHeader(StringCipher.decrypt(""), StringCipher.decrypt(""));

        Request request = requestBuilder.post(requestBody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(this);

    }

    public void upload(List<AdResponse> items) {
        this.pendingList = items;
        JSONArray arr = toJsonArray(items);
        String postText = arr.toString();
        Logger.debug(AdSdkManager.sdkTag, StringCipher.decrypt(""), postText, StringCipher.decrypt(""));
        postText = PayloadEncoder.encode(postText);
        long timestamp = System.currentTimeMillis();
        // The key is signKey, payload, signKey, timestamp, signKey. The timestamp in the URL must
        // be this same value for the signature to match the body.
        String key = signKey + postText + signKey + timestamp + signKey;
        String sign = HexDigest.hash(key.getBytes());
        Logger.debug(AdSdkManager.sdkTag, StringCipher.decrypt(""), postText, StringCipher.decrypt(""));
        // The encoded text is posted as raw bytes with no media type set on the body.
        RequestBody body = RequestBody.create(null, postText.getBytes());
        postRequest(body, sign, timestamp);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (Logger.isEnabled()) {
            Logger.debug(AdSdkManager.sdkTag, StringCipher.decrypt("") + e);
        }
        if (callback != null) {
            callback.onItemsLoadedWithTag(pendingList, e.getMessage());
        }
        pendingList = null;

        AdSdkManager.getInstance().getConfig().getServer().markFailed();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (Logger.isEnabled()) {
            Logger.debug(AdSdkManager.sdkTag, StringCipher.decrypt("") + response.code());
        }
        if (callback != null) {
            // Only 2xx responses count as success; any other code returns the batch with a tag
            // that includes the status code.
            if (response.isSuccessful()) {
                callback.onItemsLoaded(pendingList);
            } else {
                callback.onItemsLoadedWithTag(pendingList, StringCipher.decrypt("") + response.code());
            }
        }
        pendingList = null;
    }
}
