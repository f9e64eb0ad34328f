package kd.aimp.cmapp.sdk.cui.base.dto;

import java.util.Map;

import lombok.Data;

/**
 * An action that a card element triggers, as the caller gives it.
 */
@Data
public class DispatchDTO {

    private String action;

    private String trigger;

    private Boolean alwaysEnable;

    private Map<String, Object> payload;
}
