package kd.aimp.cmapp.sdk.cui.base.dto;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;

/**
 * The request that a "request" dispatch carries. method is a RequestMethodEnum code and apiType a
 * RequestApiTypeEnum code.
 */
@Data
public class RequestDTO {

    private String url;

    private String method;

    private String apiType;

    private Map<String, Object> params;

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("url", url);
        map.put("method", method);
        map.put("apiType", apiType);
        map.put("params", params);
        return map;
    }
}
