package kd.aimp.cmapp.sdk.cui.clarify.dto;

import java.util.List;

import kd.aimp.cmapp.sdk.cui.base.dto.DispatchVO;
import lombok.Data;

/**
 * The show-all button of a select card.
 */
@Data
public class ShowAllBtnVO {

    private String btnText;

    private List<DispatchVO> dispatch;
}
