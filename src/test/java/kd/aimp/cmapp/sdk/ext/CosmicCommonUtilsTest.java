/*
 * Checks CosmicCommonUtils against ParamTable rows that each test writes for itself: tagged
 * lookups, field descriptions, settings with their defaults, and the number helpers.
 */
package kd.aimp.cmapp.sdk.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.aimp.cmapp.sdk.ParamTable;

class CosmicCommonUtilsTest {

    @BeforeEach
    void emptyTable() {
        // Drops rows written by earlier tests, because the defaults test needs an empty table.
        ParamTable.reset();
    }

    @Test
    void queryReadsTheRowValueTagWinning() {
        // The third argument is a tag. A non-empty tag wins over the value, a null or empty tag
        // leaves the value, and an unknown name gives "".
        ParamTable.put("card.numberValue.fixed", "1000", null);
        ParamTable.put("businessType", "{\"a\":\"panel\"}", "{\"b\":\"indiboard\"}");
        ParamTable.put("empty.tag", "plain", "");

        assertEquals("1000", CosmicCommonUtils.query("card.numberValue.fixed"));
        assertEquals("{\"b\":\"indiboard\"}", CosmicCommonUtils.query("businessType"));
        assertEquals("plain", CosmicCommonUtils.query("empty.tag"));
        assertEquals("", CosmicCommonUtils.query("no.such.name"));
    }

    @Test
    void queryFieldDescKeysByEntityAndField() {
        ParamTable.put("sales", "[{\"name\":\"amt\",\"desc\":\"金额\",\"type\":\"decimal\"},{\"name\":\"org\",\"desc\":\"组织\",\"type\":\"TEXT\"},"
                + "{\"name\":\"qty\",\"desc\":\"数量\"}]");
        // Keys are "entity.name" and values are "desc:isDecimal". The type check ignores case, a
        // missing type counts as false, and an entity without a row adds nothing.
        assertEquals(Map.of("sales.amt", "金额:true", "sales.org", "组织:false", "sales.qty", "数量:false"),
                CosmicCommonUtils.queryFieldDesc(Set.of("sales", "no_such_entity")));
    }

    @Test
    void settingsFallBackToTheirDefaults() {
        assertEquals("1", CosmicCommonUtils.getDiv());
        assertEquals(List.of("率", "比"), CosmicCommonUtils.getPercentEndswith());

        ParamTable.put("card.numberValue.fixed", "100");
        // The setting is split on commas and replaces the defaults 率 and 比.
        ParamTable.put("card.numberValue.percentEndswith", "率,%");
        assertEquals("100", CosmicCommonUtils.getDiv());
        assertEquals(List.of("率", "%"), CosmicCommonUtils.getPercentEndswith());
    }

    @Test
    void numberRules() {
        // Three decimals are kept, so 1 / 3 gives "0.333". A non-numeric dividend gives "".
        assertEquals("12.345", CosmicCommonUtils.divide("12345", "1000"));
        assertEquals("0.333", CosmicCommonUtils.divide("1", "3"));
        assertEquals("", CosmicCommonUtils.divide("abc", "1000"));

        assertTrue(CosmicCommonUtils.isDecimal("-1.5e3"));
        assertFalse(CosmicCommonUtils.isDecimal("null"));
        assertFalse(CosmicCommonUtils.isDecimal(""));
        assertFalse(CosmicCommonUtils.isDecimal("12a"));

        // Only the end of the name counts: 率差 holds 率 but is not a percent field.
        assertTrue(CosmicCommonUtils.isPercentField("毛利率", List.of("率", "比")));
        assertFalse(CosmicCommonUtils.isPercentField("率差", List.of("率")));
        assertFalse(CosmicCommonUtils.isPercentField("毛利率", List.of()));

        // 100 maps to 百 and 10000 to 万, but "100.0" is not read as 100 and gets 千.
        assertEquals("{0}#,##0百", CosmicCommonUtils.numberFormat("100"));
        assertEquals("{0}#,##0万", CosmicCommonUtils.numberFormat("10000"));
        assertEquals("{0}#,##0千", CosmicCommonUtils.numberFormat("100.0"));
    }
}
