/*
 * Card handlers turn these fields into a card button and its dispatch entry.
 */
package kd.aimp.cmapp.sdk.cui.clarify.dto;

import java.util.Map;

import lombok.Data;

/**
 * A button as the caller gives it.
 */
@Data
public class ButtonDTO {

    private String btnText;

    private String btnType;

    private String btnAction;

    /**
     * A select card's show-all dispatch puts this in payload.type; multi intention operations
     * leave it out.
     */
    private String btnPayload;

    private Map<String, Object> btnPayloadExtra;

    private String trigger;

    private Boolean alwaysEnable;

    private Object validator;
}
