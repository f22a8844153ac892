/*
 * Holds service settings whose key, signature, mode and type list may arrive encoded. Each getter
 * decodes its field through KeyDecoder on first use and caches the plain value in the matching
 * field, so later calls skip decoding. Two configs are equal when their plain key, package name
 * and signature match.
 */
package app.core;

import android.text.TextUtils;

/**
 * 服务配置数据，加密字段按需解码
 */
public final class ServiceConfig {

    /**
     * 加密Key
     */
    public String encodedKey;
    /**
     * 明文key
     */
    public String decodedKey;
    /**
     * 包名
     */
    public String packageName;
    /**
     * 应用签名
     */
    public String signature;
    /**
     * 加密签名
     */
    public String encodedSign;
    public int version;
    /**
     * 加密的模式
     */
    public String encodedMode;
    /**
     * 明文的模式，为空时为"standard"
     */
    public String decodedMode;
    /**
     * 加密的类型列表，解码后以";"分隔
     */
    public String encodedTypes;
    /**
     * 类型列表
     */
    public String[] types;

    public final String getDecodedKey() {
        if (TextUtils.isEmpty(this.decodedKey) && !TextUtils.isEmpty(this.encodedKey)) {
            this.decodedKey = KeyDecoder.decode(this.encodedKey);
        }
        return this.decodedKey;
    }


    public final String getDecodedSign() {
        if (TextUtils.isEmpty(this.signature) && !TextUtils.isEmpty(this.encodedSign)) {
            this.signature = KeyDecoder.decode(this.encodedSign);
        }
        return this.signature;
    }


    public final String getDecodedMode() {
        if (TextUtils.isEmpty(this.decodedMode) && !TextUtils.isEmpty(this.encodedMode)) {
            this.decodedMode = KeyDecoder.decode(this.encodedMode);
        }
        // An empty decoded value, or no encoded mode at all, falls back to standard, and that
        // default is cached as well.
        if (TextUtils.isEmpty(this.decodedMode)) {
            decodedMode = "standard";
        }
        return this.decodedMode;
    }


    public final String[] getTypes() {
        // Decoding runs only while no types are cached, so an empty cached array is decoded again
        // on the next call.
        if ((this.types == null || this.types.length == 0) && !TextUtils.isEmpty(this.encodedTypes)) {
            String str = KeyDecoder.decode(this.encodedTypes);
            String[] typeArr = null;
            try {
                typeArr = str.split(";");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.types = typeArr;
        }
        // Returns a copy, so callers cannot change the cached array.
        return (String[]) this.types.clone();
    }


    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (ServiceConfig.class != obj.getClass()) {
            return false;
        }
        try {
            // The fields are read directly, not through the getters, so values never decoded are
            // null here; the resulting exception is caught and the configs count as unequal.
            if (this.decodedKey.equals(((ServiceConfig) obj).decodedKey) && this.packageName.equals(((ServiceConfig) obj).packageName) && this.signature.equals(((ServiceConfig) obj).signature)) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }
}
