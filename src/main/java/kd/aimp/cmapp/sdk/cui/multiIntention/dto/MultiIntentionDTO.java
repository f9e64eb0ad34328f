package kd.aimp.cmapp.sdk.cui.multiIntention.dto;

import java.util.List;

import kd.aimp.cmapp.sdk.cui.base.dto.BaseDTO;
import kd.aimp.cmapp.sdk.cui.clarify.dto.ButtonDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The data of a multi intention card. A null disabled keeps the card's default, false.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MultiIntentionDTO extends BaseDTO {

    private String title;

    private String alt;

    private List<FieldDTO> fields;

    private List<ButtonDTO> operations;

    private Boolean disabled;

    public Boolean isDisabled() {
        return disabled;
    }
}
