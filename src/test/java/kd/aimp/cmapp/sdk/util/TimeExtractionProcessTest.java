/*
 * Checks the date spans that TimeExtractionProcess reads from a Chinese question, relative to a
 * fixed base day. getDatesStr gives each span as "yyyyMMdd-yyyyMMdd" in question order, and
 * getDates gives the same spans as begin/end maps. A single day has equal ends.
 */
package kd.aimp.cmapp.sdk.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class TimeExtractionProcessTest {

    /**
     * Fixed so that results do not follow the clock. 2024-05-15 is a Wednesday, and weeks run from
     * Monday to Sunday, so 本周 is May 13–19.
     */
    private static final LocalDate BASE_DAY = LocalDate.of(2024, 5, 15);

    private static String dates(String question) {
        // Joins the spans with commas, so a question with no time gives "".
        return String.join(",", new TimeExtractionProcess(question, BASE_DAY).getDatesStr());
    }

    @Test
    void extractsTheSpansOfAQuestion() {
        TimeExtractionProcess process = new TimeExtractionProcess("近6个月的24年数据", BASE_DAY);
        assertEquals(List.of("20231115-20240515", "20240101-20241231"), process.getDatesStr());
        assertEquals(List.of(Map.of("begin", "20231115", "end", "20240515"), Map.of("begin", "20240101", "end", "20241231")),
                process.getDates());
        assertEquals("20240501-20240531", dates("2024年5月的销售额"));
        assertEquals("20240501-20240501", dates("今年5月1日"));
        assertEquals("", dates("有哪些客户"));
    }

    @Test
    void chineseNumeralsBecomeDigits() {
        assertEquals("20230101-20231231", dates("二零二三年"));
        // 前N天 names one day N days back: May 15 minus 12 is May 3.
        assertEquals("20240503-20240503", dates("前十二天"));
        assertEquals("20240422-20240422", dates("近二十三天"));
        // May 15 is day 136 of 2024, and 136 − 105 = 31 gives January 31. Here 零 only fills the
        // tens place.
        assertEquals("20240131-20240131", dates("前一百零五天"));
        assertEquals("20181123-20181123", dates("前两千天"));
        // a leading 零 stays a 0: 零九 is 09, so the year is 2009, not 209
        assertEquals("20090101-20091231", dates("零九年"));
    }

    @Test
    void yearsAreCompletedUnlessARelativeYearIsAsked() {
        assertEquals("20240301-20240331", dates("24年3月"));
        // Here 12 is a count of years back, not a short year to complete.
        assertEquals("20120515-20240515", dates("近12年"));
        // the same short year twice: each is completed once
        assertEquals("20240301-20240301,20240302-20240302", dates("24年3月1日和24年3月2日"));
        assertEquals("20210101-20211231", dates("大前年"));
        assertEquals("20220101-20221231", dates("前年"));
        assertEquals("20250101-20251231", dates("明年"));
    }

    @Nested
    class Shifts {
        @Test
        void weeks() {
            assertEquals("20240506-20240512", dates("上周"));
            assertEquals("20240429-20240505", dates("上上周"));
            assertEquals("20240513-20240519", dates("本周"));
            assertEquals("20240522-20240522", dates("下周三"));
            // A month's week 1 is the one holding its 1st. May 1 is a Wednesday, so week 2 is May
            // 6–12. 第3周 with no month counts from Monday, January 1.
            assertEquals("20240506-20240512", dates("5月第2周"));
            assertEquals("20240115-20240121", dates("第3周"));
        }

        @Test
        void months() {
            assertEquals("20240401-20240430", dates("上个月"));
            assertEquals("20240401-20240430", dates("上一个月"));
            assertEquals("20240301-20240331", dates("上上个月"));
            assertEquals("20240601-20240630", dates("下个月"));
            // 近N个月 runs from the same day N months back through the base day. 未来 runs forward.
            assertEquals("20240215-20240515", dates("近3个月"));
            assertEquals("20240515-20240815", dates("未来3个月"));
            assertEquals("20240430-20240515", dates("近半个月"));
            assertEquals("20240430-20240515", dates("过去半个月"));
            assertEquals("20240515-20240529", dates("下半个月"));
            // the second count is read from its own match, not from the rewritten question
            assertEquals("20240201-20240229,20231101-20231130", dates("华东前3个月和华南前6个月"));
            assertEquals("20240515-20240515", dates("本月15号"));
            assertEquals("20230301-20230331", dates("去年3月"));
            assertEquals("20241201-20241231", dates("十二月"));
        }

        @Test
        void quarters() {
            assertEquals("20230101-20230331", dates("2023年一季度"));
            // Q and q both work, and with no year the quarter falls in 2024.
            assertEquals("20240101-20240331", dates("Q1的数据"));
            assertEquals("20240701-20240930", dates("q3"));
            assertEquals("20240401-20240630", dates("二季度"));
            assertEquals("20240701-20240930", dates("2024年第3季度"));
            // This gives February 1 to April 30, the three whole months before May, not calendar
            // Q1.
            assertEquals("20240201-20240430", dates("上季度"));
        }

        @Test
        void days() {
            assertEquals("20240515-20240515", dates("今天"));
            assertEquals("20240514-20240514", dates("昨天"));
            assertEquals("20240512-20240512", dates("前三天"));
        }
    }

    @Test
    void halfYears() {
        assertEquals("20240101-20240630", dates("上半年"));
        assertEquals("20230701-20231231", dates("去年下半年"));
        assertEquals("20240701-20241231", dates("2024年H2"));
        // 这半年度 means the base year's first half. 半年 alone counts six months back to the base day.
        assertEquals("20240101-20240630", dates("这半年度"));
        assertEquals("20231115-20240515", dates("半年"));
    }

    @Test
    void tenDayPeriods() {
        // The 旬 bounds are 1–10, 10–20 and 20 to the month's end, so the 10th and the 20th each
        // fall in two spans.
        assertEquals("20240501-20240510", dates("2024年5月上旬"));
        assertEquals("20240510-20240520", dates("2024年5月中旬"));
        assertEquals("20240520-20240531", dates("2024年5月下旬"));
    }

    @Test
    void spansJoinedByToBecomeOne() {
        assertEquals("20240501-20240520", dates("2024-05-01到2024-05-20"));
        assertEquals("20240501-20240503", dates("2024年5月1日至2024年5月3日"));
        // The right side borrows its year and month from the left side, and 月底 is the month's last
        // day.
        assertEquals("20240501-20240515", dates("2024年5月1日至15日"));
        assertEquals("20240501-20240531", dates("2024年5月1日到月底"));
    }
}
