/*
 * What MultiIntentionCUIHandler returns for a MultiIntentionDTO, written out by fastjson under
 * these names.
 */
package kd.aimp.cmapp.sdk.cui.multiIntention.vo;

import java.util.List;

import kd.aimp.cmapp.sdk.cui.base.dto.BaseVO;
import kd.aimp.cmapp.sdk.cui.base.dto.OperationBtnVO;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A multi intention card.
 */
@Data
@Builder
@EqualsAndHashCode(callSuper = false)
public class MultiIntentionVO extends BaseVO {

    private String title;

    private String alt;

    /**
     * False when the DTO's disabled is null.
     */
    private Boolean disabled;

    private List<FieldVO> fields;

    /**
     * Two default buttons when the DTO gives null or an empty list.
     */
    private List<OperationBtnVO> operations;
}
