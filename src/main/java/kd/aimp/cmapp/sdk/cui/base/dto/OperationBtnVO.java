package kd.aimp.cmapp.sdk.cui.base.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A button at the foot of a card.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OperationBtnVO {

    private String btnText;

    private String type;

    private List<DispatchVO> dispatch;
}
