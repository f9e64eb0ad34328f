package kd.aimp.cmapp.sdk.cui.base.dto;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An action that a card element triggers, as the card carries it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DispatchVO {

    private String action;

    private String trigger;

    private Boolean alwaysEnable;

    private Map<String, Object> payload;

    private Object validator;
}
