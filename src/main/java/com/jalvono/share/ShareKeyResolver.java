package com.jalvono.share;

import unnamed.StringDecoder2;

/**解码分享相关字符串
 */
public final class ShareKeyResolver {
    /**
     * One decoder instance is shared by every call.
     */
    private static final StringDecoder2 resolver = new StringDecoder2();

    /**用固定密钥解码
     * @param key 待解码的字符串
     * @return 解码结果
     */
    public static String resolve(String key) {
        // Every call uses the same fixed key, so equal inputs give equal results.
        return resolver.decode(key, "DroppingBall");
    }
}
