package kd.aimp.cmapp.sdk.cui.clarify.dto;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The data of a multi select card: a select card's, plus its buttons and the payload they submit.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MultiSelectCardDTO extends SelectCardDTO {

    private List<ButtonDTO> operationBtn;

    private Map<String, Object> extra;
}
