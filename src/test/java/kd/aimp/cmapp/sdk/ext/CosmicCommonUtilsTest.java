package kd.aimp.cmapp.sdk.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.aimp.cmapp.sdk.ParamTable;

class CosmicCommonUtilsTest {

    @BeforeEach
    void emptyTable() {
        ParamTable.reset();
    }

    @Test
    void queryReadsTheRowValueTagWinning() {
        ParamTable.put("card.numberValue.fixed", "1000", null);
        ParamTable.put("businessType", "{\"a\":\"panel\"}", "{\"b\":\"indiboard\"}");
        ParamTable.put("empty.tag", "plain", "");

        assertEquals("1000", CosmicCommonUtils.query("card.numberValue.fixed"));
        assertEquals("{\"b\":\"indiboard\"}", CosmicCommonUtils.query("businessType"));
        assertEquals("plain", CosmicCommonUtils.query("empty.tag"));
        assertEquals("", CosmicCommonUtils.query("no.such.name"));
    }
}
