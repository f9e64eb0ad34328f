package kd.aimp.cmapp.sdk.cui.multiIntention.dto;

import java.util.List;
import java.util.Map;

import kd.aimp.cmapp.sdk.cui.base.dto.RequestDTO;
import lombok.Data;

/**
 * A field of a multi intention card, as the caller gives it; requestOptions loads its options.
 */
@Data
public class FieldDTO {

    private String field;

    private String tag;

    private String placeholder;

    private String type;

    private List<Map<String, Object>> options;

    private Object value;

    private String valueText;

    private RequestDTO requestOptions;
}
