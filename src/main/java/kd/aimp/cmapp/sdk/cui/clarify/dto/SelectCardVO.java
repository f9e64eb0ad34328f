/*
 * The single select card as SingleCUIHandler returns it; fastjson writes it under these field
 * names, and MultiSelectCardVO adds operations.
 */
package kd.aimp.cmapp.sdk.cui.clarify.dto;

import java.util.List;
import java.util.Map;

import kd.aimp.cmapp.sdk.cui.base.dto.BaseVO;
import kd.aimp.cmapp.sdk.cui.base.dto.DispatchVO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A single select card.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SelectCardVO extends BaseVO {

    private String title;

    private String field;

    private String alt;

    private String label;

    private List<Map<String, Object>> data;

    private Integer row;

    private List<DispatchVO> dispatch;

    /**
     * Present even for an empty DTO, with the showModal entry first.
     */
    private ShowAllBtnVO showAll;
}
