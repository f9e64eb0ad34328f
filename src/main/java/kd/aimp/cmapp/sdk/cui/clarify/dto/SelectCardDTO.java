/*
 * Input of SingleCUIHandler and, through MultiSelectCardDTO, of MultiCUIHandler; the built card
 * gets fieldName as label, rowData as data and rowType as row.
 */
package kd.aimp.cmapp.sdk.cui.clarify.dto;

import java.util.List;
import java.util.Map;

import kd.aimp.cmapp.sdk.cui.base.dto.BaseDTO;
import kd.aimp.cmapp.sdk.cui.base.dto.DispatchDTO;
import kd.aimp.cmapp.sdk.cui.base.dto.RequestDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The data of a single select card.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SelectCardDTO extends BaseDTO {

    private String title;

    private String field;

    private String alt;

    private String fieldName;

    private List<Map<String, Object>> rowData;

    private Integer rowType;

    private List<DispatchDTO> dispatch;

    /**
     * Supplies the show-all dispatch's first entry; a null btnText is kept by the multi handler
     * but not the single one.
     */
    private ButtonDTO showDataBtn;

    private RequestDTO showDataRequest;
}
