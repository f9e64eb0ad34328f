/*
 * A field of MultiIntentionVO, copied from a FieldDTO except that requestOptions becomes a request
 * entry in dispatch.
 */
package kd.aimp.cmapp.sdk.cui.multiIntention.vo;

import java.util.List;
import java.util.Map;

import kd.aimp.cmapp.sdk.cui.base.dto.DispatchVO;
import lombok.Builder;
import lombok.Data;

/**
 * A field of a multi intention card.
 */
@Data
@Builder
public class FieldVO {

    private String field;

    private String tag;

    private String placeholder;

    private String type;

    private List<Map<String, Object>> options;

    private Object value;

    private String valueText;

    /**
     * Empty, not null, when the field had no requestOptions.
     */
    private List<DispatchVO> dispatch;
}
