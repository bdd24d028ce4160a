/*
 * Sends every remote call as a form post and turns the JSON reply into objects. sendMesReBean
 * drops null parameters, posts the rest to the configured base URL plus the map's api code, and
 * parses the reply into an HtmlJsonReBean. senReObject and sendReSupObject build on it by
 * rebinding the reply's data to a requested class.
 */
package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Service
public class HtmlIBaseService {
    private final RestTemplate restTemplate = new RestTemplate();

    @Value("${bff.api.url}")
    private String apiUrl;

    public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        pmap.forEach((key, value) -> {
            // Null values are left out, so the backend sees no field at all rather than the text
            // null.
            if (value != null) {
                form.add(key, String.valueOf(value));
            }
        });
        String json = restTemplate.postForObject(apiUrl + "/" + pmap.getApiCode(), form, String.class);
        return (HtmlJsonReBean) JsonUtil.buildNormalBinder().getJsonToObject(json, HtmlJsonReBean.class);
    }

    public Object senReObject(PostParamMap<String, Object> pmap, Class<?> clazz) {
        HtmlJsonReBean reBean = sendMesReBean(pmap);
        // A failure code and a success without data both give null, so callers cannot tell them
        // apart.
        if (!reBean.isSuccess() || reBean.getDataObj() == null) {
            return null;
        }
        return convert(reBean.getDataObj(), clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
        // The page's list arrives holding generic maps parsed from JSON, so each item is rebound
        // to clazz below.
        SupQueryResult<T> result = (SupQueryResult<T>) senReObject(pmap, SupQueryResult.class);
        if (result != null && result.getList() != null) {
            result.setList(result.getList().stream().map(item -> clazz.cast(convert(item, clazz))).collect(Collectors.toList()));
        }
        return result;
    }

    /**
     * Writes the value back to JSON and reads it as clazz, so a map-shaped value can become any
     * bean; the shared binder ignores fields the class lacks.
     */
    private Object convert(Object value, Class<?> clazz) {
        JsonUtil jsonUtil = JsonUtil.buildNormalBinder();
        return jsonUtil.getJsonToObject(jsonUtil.toJson(value), clazz);
    }
}
