package kd.aimp.cmapp.sdk.cui.clarify.dto;

import java.util.List;

import kd.aimp.cmapp.sdk.cui.base.dto.OperationBtnVO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A multi select card: a select card, plus its buttons.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MultiSelectCardVO extends SelectCardVO {

    private List<OperationBtnVO> operations;
}
