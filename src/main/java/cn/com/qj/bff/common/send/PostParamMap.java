/*
 * A HashMap of request parameters that also carries the api code naming the remote call.
 * putParamToJson stores a value as its JSON text, so a whole bean or map travels as one form
 * field.
 */
package cn.com.qj.bff.common.send;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.HashMap;

public class PostParamMap<K, V> extends HashMap<K, V> {
    private final String apiCode;

    public PostParamMap(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    public void putParam(K key, V value) {
        put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void putParamToJson(K key, Object value) {
        put(key, (V) JsonUtil.buildNormalBinder().toJson(value));
    }
}
