/*
 * Rewrites Chinese time expressions in a question into literal "yyyy/MM/dd-yyyy/MM/dd" ranges,
 * measured from a base day, and then reads those ranges back out. The constructor runs four passes
 * in a fixed order, all on the shared, mutable question field. specialProcess swaps words and
 * fills in years, strnumToAlnum turns Chinese numerals into digits, timeSpan (through getTimeSpan
 * and strToDate) replaces relative and absolute spans, and timePoint turns single points and open
 * ends into ranges. Each pass matches patterns held in TextParseDateUtil's nested classes against
 * the text left by the pass before it. getDates and getDatesStr only read the final text.
 */
package kd.aimp.cmapp.sdk.util;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import kd.bos.dataentity.resource.ResManager;

/**
 * All the work happens in the constructor, and the result lives only in question, so an instance
 * serves one question and base day; the two getters may be called any number of times afterwards.
 */
public class TimeExtractionProcess {

    /**
     * Starts as the caller's text and is reassigned by every pass; each pass's patterns see the
     * text as the previous pass left it.
     */
    private String question;
    /**
     * Anchor for every relative shift (yesterday, last month, next quarter, and so on); it is set
     * once in the constructor and not changed afterwards.
     */
    private LocalDate baseDay;
    /**
     * Used both to print ranges and to parse them back in the pattern_10 and timePoint loops, and
     * getDates strips its slashes, so changing the pattern affects all three.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    /**
     * The pass order matters: later passes call Integer.parseInt on captured groups, which accepts
     * only digit text, so numeral conversion must run before timeSpan, and timePoint works on
     * ranges that timeSpan has already produced.
     */
    public TimeExtractionProcess(String question, LocalDate baseDay) {
        this.question = question;
        this.baseDay = null == baseDay ?  LocalDate.now() : baseDay;//默认当前系统时间
        specialProcess();
        strnumToAlnum();
        timeSpan();
        timePoint();
    }

    private void specialProcess() {
        // 替换特定词汇
        Map<String, String> replaceDict = TextParseDateUtil.SpecialProcess.replaceDict;
        for (Map.Entry<String, String> entry : replaceDict.entrySet()) {
            // Only the all-upper and all-lower forms of each key are replaced, so mixed-case
            // spellings in the question stay as they are.
            question = question.replace(entry.getKey().toUpperCase(), entry.getValue())
                    .replace(entry.getKey().toLowerCase(), entry.getValue());
        }

        // 命中时不再补全年份
        Matcher iterator = TextParseDateUtil.SpecialProcess.pattern_2.matcher(question);
        // A hit on pattern_2 skips year completion for the whole question, but the word
        // replacements above have already been applied.
        if (iterator.find()) {
            return;
        }

        // 补全年份
        iterator = TextParseDateUtil.SpecialProcess.pattern_3.matcher(question);
        StringBuilder completed = new StringBuilder();
        // Each match is completed into a four-digit year: a two-digit group 2 gets "20" in front
        // ("24" becomes "2024"), a three-digit one gets "2" ("024" becomes "2024"), any other
        // length is kept, and a missing group 2 takes baseDay's year.
        while (iterator.find()) {
            String year;
            if (iterator.group(2) != null) {
                int yearLen = iterator.group(2).length();
                if (yearLen == 2) {
                    year = "20" + iterator.group(2);
                } else if (yearLen == 3) {
                    year = "2" + iterator.group(2);
                } else {
                    year = iterator.group(2);
                }
            } else {
                year = String.valueOf(baseDay.getYear());
            }
            // The year is passed as the format argument, so the loaded resource text fills %1$s
            // with the four-digit year.
            String string1 = ResManager.loadKDString("%1$s年", "TimeExtractionProcess_15174592", "aimp-cmapp-sdk", year);
            // Each match is replaced where it stands, once: the completed year holds the short
            // one ("2024年" holds "24年"), so replacing every occurrence again would lengthen it.
            iterator.appendReplacement(completed, Matcher.quoteReplacement(string1));
        }
        // Copies the text after the last match; without it everything following the final year
        // would be dropped from question.
        iterator.appendTail(completed);
        question = completed.toString();
    }
    
    /**
     * All matches are collected before any replacement, so the list reflects the text as it was
     * when the pass began.
     */
    private void strnumToAlnum() {
        // 中文数字转阿拉伯数字
        Matcher matcher = TextParseDateUtil.StrnumToAlnum.pattern_1.matcher(question);
        List<String> strNumList = new ArrayList<>();
        while (matcher.find()) {
            strNumList.add(matcher.group());
        }

        if (!strNumList.isEmpty()) {
            for (String item : strNumList) {
                int v = TextParseDateUtil.ChineseToArabic.convert(item);
                // Matches that already begin with the digit 0 are left untouched.
                if (!item.startsWith("0")) {
                    // A multi-character item that begins with 零 keeps a leading zero: if convert
                    // yields 5, the text becomes "05".
                    if (item.startsWith(ResManager.loadKDString("零", "TimeExtractionProcess_15174559", "aimp-cmapp-sdk")) && item.length() > 1) {
                        // replaceFirst rewrites one occurrence per list entry, so duplicate items
                        // are replaced one by one from left to right.
                        question = question.replaceFirst(item, "0" + v);
                    } else {
                        question = question.replaceFirst(item, String.valueOf(v));
                    }
                }
            }
        }
    }

    /**
     * Relative spans are turned into dates first, then the pattern_7 and pattern_8 date phrases;
     * each phrase becomes the range built by strToDate.
     */
    private void timeSpan() {
        // 存在相对时间表达时先转换为时间跨度
        if (TextParseDateUtil.TimeSpan.pattern_6.matcher(question).find()) {
            // getTimeSpan rewrites question itself and also returns it, so this assignment stores
            // the same text.
            question = getTimeSpan();
        }

        // 转换日期表达式
        Matcher date1Matcher = TextParseDateUtil.TimeSpan.pattern_7.matcher(question);
        List<String> date1List = new ArrayList<>();
        while (date1Matcher.find()) {
            date1List.add(date1Matcher.group());
        }
        if (!date1List.isEmpty()) {
            for (String item : date1List) {
                String timespan = strToDate(item);
                // String.replace rewrites every occurrence of the phrase, so a repeated phrase is
                // converted once for all its copies.
                question = question.replace(item, timespan);
            }
        }
        Matcher date2Matcher = TextParseDateUtil.TimeSpan.pattern_8.matcher(question);
        List<String> date2List = new ArrayList<>();
        while (date2Matcher.find()) {
            date2List.add(date2Matcher.group());
        }
        if (!date2List.isEmpty()) {
            for (String item : date2List) {
                String timespan = strToDate(item);
                question = question.replace(item, timespan);
            }
        }
    }

    /**
     * Runs a fixed sequence of loops, one per pattern, and each loop's matcher is built on the
     * text as it stood when that loop began. Replacements inside a loop reassign question without
     * rebuilding the matcher, and replace rewrites every copy of the matched text. Each loop
     * resolves its phrase to a begin date and an end date around baseDay and writes them as
     * "begin-end".
     */
    private String getTimeSpan() {
        // 获取与指定时间相关的时间跨度
        Matcher iterator = TextParseDateUtil.GetTimeSpan.pattern_0.matcher(question);
        while (iterator.find()) {
            LocalDate day_begin = baseDay;
            // The year part applies only when both groups 1 and 2 are present. A numeric group 1
            // sets the year directly; a word such as 去 is shifted through getYearShift from
            // baseDay, which at this point is the same as day_begin.
            if (iterator.group(1) != null && iterator.group(2) != null) {
                if (isDigit(iterator.group(1))) {
                    day_begin = day_begin.withYear(Integer.parseInt(iterator.group(1)));
                } else {
                    int yearShift = getYearShift(iterator.group(1));
                    day_begin = baseDay.plusYears(yearShift);
                }
            }
            // The month part works the same way: a number sets the month, and a word such as 上
            // shifts it by getMonthOrWeekShift.
            if (iterator.group(3) != null && iterator.group(4) != null) {
                if (isDigit(iterator.group(3))) {
                    day_begin = day_begin.withMonth(Integer.parseInt(iterator.group(3)));
                } else {
                    int monthShift = getMonthOrWeekShift(iterator.group(3));
                    day_begin = day_begin.plusMonths(monthShift);
                }
            }
            // Only matches with a week part are replaced; year- or month-only matches stay in the
            // text for later loops. The week is counted from the month's first day, and
            // with(MONDAY) moves to the Monday of that ISO week, which may lie in the previous
            // month. Example: May 2024, week 2: 2024/05/01 is a Wednesday, plus one week is 05/08,
            // and its Monday is 05/06, giving 2024/05/06-2024/05/12.
            if (iterator.group(5) != null && iterator.group(6) != null) {
                LocalDate monthFloor = day_begin.withDayOfMonth(1);
                if (monthFloor.getDayOfWeek().getValue() == 1 && "1".equals(iterator.group(5))) {
                    day_begin = monthFloor.with(DayOfWeek.MONDAY);
                } else {
                    day_begin = monthFloor.plusWeeks(Long.parseLong(iterator.group(5)) - 1).with(DayOfWeek.MONDAY);
                }
                // day_begin is always a Monday here, so six days on is already Sunday and
                // with(SUNDAY) leaves it unchanged.
                LocalDate day_end = day_begin.plusDays(6).with(DayOfWeek.SUNDAY);
                String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
                question = question.replace(iterator.group(), timespan);
            }
        }

        // 获取与年份相关的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_14.matcher(question);
        // Same as the loop above, but the week number counts from the year's first day. Example:
        // 2024 week 1: 2024/01/01 is a Monday, so the result is 2024/01/01-2024/01/07.
        while (iterator.find()) {
            LocalDate day_begin = baseDay;
            if (iterator.group(1) != null && iterator.group(2) != null) {
                if (isDigit(iterator.group(1))) {
                    day_begin = day_begin.withYear(Integer.parseInt(iterator.group(1)));
                } else {
                    int yearShift = getYearShift(iterator.group(1));
                    day_begin = baseDay.plusYears(yearShift);
                }
            }
            if (iterator.group(3) != null && iterator.group(4) != null) {
                // A year with no week part is not replaced here.
                LocalDate yearFloor = day_begin.withDayOfYear(1);
                if (yearFloor.getDayOfWeek().getValue() == 1 && "1".equals(iterator.group(3))) {
                    day_begin = yearFloor.with(DayOfWeek.MONDAY);
                } else {
                    day_begin = yearFloor.plusWeeks(Long.parseLong(iterator.group(3)) - 1).with(DayOfWeek.MONDAY);
                }
                LocalDate day_end = day_begin.plusDays(6).with(DayOfWeek.SUNDAY);
                String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
                question = question.replace(iterator.group(), timespan);
            }
        }

        // 获取与周、月、季度相关的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_1.matcher(question);
        // Group 1 is the shift word and group 2 the unit. With baseDay 2024/05/20 (a Monday), 上周
        // gives 2024/05/13-2024/05/19 and 下月 gives 2024/06/01-2024/06/30. A quarter runs three
        // months from the first day of the shifted month.
        while (iterator.find()) {
            LocalDate day_begin = null, day_end = null;
            if (ResManager.loadKDString("周", "TimeExtractionProcess_15174562", "aimp-cmapp-sdk").equals(iterator.group(2)) ||
                    ResManager.loadKDString("星期", "TimeExtractionProcess_15174561", "aimp-cmapp-sdk").equals(iterator.group(2)) ||
                    ResManager.loadKDString("礼拜", "TimeExtractionProcess_15174560", "aimp-cmapp-sdk").equals(iterator.group(2))) {
                int weekShift = getMonthOrWeekShift(iterator.group(1));
                day_begin = baseDay.plusWeeks(weekShift).with(DayOfWeek.MONDAY);
                day_end = day_begin.plusDays(6).with(DayOfWeek.SUNDAY);
            } else if (ResManager.loadKDString("月", "TimeExtractionProcess_15174563", "aimp-cmapp-sdk").equals(iterator.group(2))) {
                int monthShift = getMonthOrWeekShift(iterator.group(1));
                day_begin = baseDay.plusMonths(monthShift).withDayOfMonth(1);
                day_end = day_begin.plusMonths(1).minusDays(1);
            } else if (ResManager.loadKDString("季度", "TimeExtractionProcess_15174564", "aimp-cmapp-sdk").equals(iterator.group(2))) {
                int quarterShift = getMonthOrWeekShift(iterator.group(1));
                day_begin = baseDay.plusMonths(quarterShift * 3).with(TemporalAdjusters.firstDayOfMonth());
                day_end = day_begin.plusMonths(3).minusDays(1);
            }
            // If group 2 matches none of the units, both dates stay null and formatDate prints
            // them as empty strings, so the match becomes a bare "-".
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 获取与月份相关的具体时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_15.matcher(question);
        while (iterator.find()) {
            int monthShift = getMonthOrWeekShift(iterator.group(1));
            // Group 3 is the day within the shifted month, and begin and end are the same date:
            // with shift 1 and day 5 from 2024/05/20, the result is 2024/06/05-2024/06/05.
            // withDayOfMonth throws DateTimeException if the day exceeds that month's length.
            LocalDate day_begin = baseDay.plusMonths(monthShift).withDayOfMonth(Integer.parseInt(iterator.group(3)));
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_begin, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }

        // 获取与指定时间相关的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_2.matcher(question);
        while (iterator.find()) {
            String group_1 = iterator.group(1);
            String group_2 = iterator.group(2);
            LocalDate day_begin = null, day_end = null;
            // Weeks and years run from N units before baseDay up to baseDay. Days pick only the
            // single day N days back: "3" from 2024/05/20 gives 2024/05/17-2024/05/17.
            if (ResManager.loadKDString("星期", "TimeExtractionProcess_15174567", "aimp-cmapp-sdk").equals(group_2) ||
                    ResManager.loadKDString("周", "TimeExtractionProcess_15174566", "aimp-cmapp-sdk").equals(group_2) ||
                    ResManager.loadKDString("礼拜", "TimeExtractionProcess_15174565", "aimp-cmapp-sdk").equals(group_2)) {
                int week = Integer.parseInt(group_1);
                day_begin = baseDay.minusWeeks(week);
                day_end = baseDay;
            } else if (ResManager.loadKDString("月", "TimeExtractionProcess_15174569", "aimp-cmapp-sdk").equals(group_2) ||
                    ResManager.loadKDString("月份", "TimeExtractionProcess_15174568", "aimp-cmapp-sdk").equals(group_2)) {
                int month = Integer.parseInt(group_1);
                // The match's character at the number's length decides the form; it is read from
                // the match, since question is rewritten as the loop goes. With '前' the span is the
                // whole calendar month that many months back. Otherwise it runs from that many
                // months before baseDay up to baseDay. With baseDay 2024/05/20 and "3", that gives
                // 2024/02/01-2024/02/29 or 2024/02/20-2024/05/20.
                if (iterator.group().charAt(group_1.length()) == '前') {
                    day_begin = baseDay.minusMonths(month).withDayOfMonth(1);
                    day_end = baseDay.minusMonths(month).withDayOfMonth(baseDay.minusMonths(month).lengthOfMonth());
                } else {
                    day_begin = baseDay.minusMonths(month);
                    day_end = baseDay;
                }
            } else if (ResManager.loadKDString("天", "TimeExtractionProcess_15174571", "aimp-cmapp-sdk").equals(group_2) ||
                    ResManager.loadKDString("日", "TimeExtractionProcess_15174570", "aimp-cmapp-sdk").equals(group_2)) {
                int day = Integer.parseInt(group_1);
                day_begin = baseDay.minusDays(day);
                day_end = baseDay.minusDays(day);
            } else if (ResManager.loadKDString("年", "TimeExtractionProcess_15174572", "aimp-cmapp-sdk").equals(group_2)) {
                int year = Integer.parseInt(group_1);
                day_begin = baseDay.minusYears(year);
                day_end = baseDay;
            }
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 获取连续的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_9.matcher(question);
        // Counts forward: group 1 as 2 from 2024/05/20 gives 2024/05/20-2024/07/20.
        while (iterator.find()) {
            int group_1 = Integer.parseInt(iterator.group(1));
            LocalDate day_begin = baseDay;
            LocalDate day_end = baseDay.plusMonths(group_1);
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 获取与具体月份相关的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_3.matcher(question);
        while (iterator.find()) {
            // A missing year becomes the placeholder "None", which getYearShift maps to 0; a null
            // would make the switch there throw.
            String year = iterator.group(1) != null ? iterator.group(1) : "None";
            int month = Integer.parseInt(iterator.group(2));
            int yearShift = getYearShift(year);
            // Month numbers outside 1 to 12 are not replaced and stay in the text. Year 去 with
            // month 3 from 2024 gives 2023/03/01-2023/03/31.
            if (month >= 1 && month <= 12) {
                LocalDate day_begin = baseDay.plusYears(yearShift).withMonth(month).withDayOfMonth(1);
                LocalDate day_end = day_begin.plusMonths(1).minusDays(1);
                String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
                question = question.replace(iterator.group(), timespan);
            }
        }
        // 获取与季度相关的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_4.matcher(question);
        while (iterator.find()) {
            LocalDate day_begin = null, day_end = null;
            // With a non-empty group 2, the span runs from 1 January of the shifted year through
            // the end of quarter N: 3 gives 2024/01/01-2024/09/30. Otherwise it is the three
            // months beginning 3N months before baseDay's month: N=1 from 2024/05/20 gives
            // 2024/02/01-2024/04/30.
            if (!(iterator.group(2) == null || "".equals(iterator.group(2)))) {
                String yearStr = iterator.group(1) != null ? iterator.group(1) : "None";
                int qua = Integer.parseInt(iterator.group(3));
                int yearShift = getYearShift(yearStr);
                day_begin = baseDay.withMonth(1).withDayOfMonth(1).plusYears(yearShift);
                day_end = day_begin.plusMonths(qua * 3).minusDays(1);
            } else {
                int qua = Integer.parseInt(iterator.group(3));
                day_begin = baseDay.minusMonths(qua * 3).withDayOfMonth(1);
                day_end = day_begin.plusMonths(3).minusDays(1);
            }
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 获取与季度相关的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_11.matcher(question);
        while (iterator.find()) {
            int yearShift = getYearShift(iterator.group(1));
            int qua = Integer.parseInt(iterator.group(3));//qua 需要转为季度
            // Quarter N of the shifted year starts (N-1)*3 months after 1 January: year shift -1
            // with quarter 2 from 2024 gives 2023/04/01-2023/06/30.
            LocalDate day_begin = baseDay.plusYears(yearShift).withMonth(1).withDayOfMonth(1).plusMonths((qua - 1) * 3);
            LocalDate day_end = day_begin.plusMonths(3).minusDays(1);
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 匹配特定日期范围的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_13.matcher(question);
        while (iterator.find()) {
            String year = iterator.group(1) != null ? iterator.group(1) : "None";
            // A numeric year is used as written; a word or the "None" placeholder is resolved
            // against baseDay first, so the Year.parse below always receives digits.
            if (!isDigit(year)) {
                int yearShift = getYearShift(year);
                year = String.valueOf(baseDay.plusYears(yearShift).getYear());
            }
            int qua = Integer.parseInt(iterator.group(2));//qua 需要转为季度
            // Year.parse(year).atDay(1) is already 1 January, and the month and day adjusters keep
            // it there; only the quarter offset moves the date.
            LocalDate day_begin = Year.parse(year).atDay(1).withMonth(1).withDayOfMonth(1).plusMonths((qua - 1) * 3);
            LocalDate day_end = day_begin.plusMonths(3).minusDays(1);
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 匹配指定日期范围的时间跨度
        iterator = TextParseDateUtil.GetTimeSpan.pattern_12.matcher(question);
        while (iterator.find()) {
            int qua = Integer.parseInt(iterator.group(1));//qua 需要转为季度
            // Quarter N of baseDay's own year: N=3 in 2024 gives 2024/07/01-2024/09/30.
            LocalDate day_begin = baseDay.withMonth(1).withDayOfMonth(1).plusMonths((qua - 1) * 3);
            LocalDate day_end = day_begin.plusMonths(3).minusDays(1);
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        //半年度表达
        iterator = TextParseDateUtil.GetTimeSpan.pattern_6_banniandu.matcher(question);
        while (iterator.find()) {
            String timespan;
            int cur_month = baseDay.getMonthValue();
            // Picks the half-year containing baseDay: months 1 to 6 give the first half, and the
            // rest give the second.
            if (1 <= cur_month && cur_month <= 6) {
                timespan = String.format("%s/01/01-%s/06/30", baseDay.getYear(), baseDay.getYear());
            } else {
                timespan = String.format("%s/07/01-%s/12/31", baseDay.getYear(), baseDay.getYear());
            }
            question = question.replace(iterator.group(), timespan);
        }
        //半年度表达
        iterator = TextParseDateUtil.GetTimeSpan.pattern_6.matcher(question);
        while (iterator.find()) {
            String year = iterator.group(1) != null ? iterator.group(1) : "None";
            String period = iterator.group(2);
            if (!isDigit(year)) {
                int yearShift = getYearShift(year);
                year = String.valueOf(baseDay.plusYears(yearShift).getYear());
            }
            // A group 2 other than 上 or 下 leaves the match unchanged.
            if (ResManager.loadKDString("上", "TimeExtractionProcess_15174573", "aimp-cmapp-sdk").equals(period)) {
                String timespan = String.format("%s/01/01-%s/06/30", year, year);
                question = question.replace(iterator.group(), timespan);
            } else if (ResManager.loadKDString("下", "TimeExtractionProcess_15174574", "aimp-cmapp-sdk").equals(period)) {
                String timespan = String.format("%s/07/01-%s/12/31", year, year);
                question = question.replace(iterator.group(), timespan);
            }
        }

        //半年表达
        iterator = TextParseDateUtil.GetTimeSpan.pattern_7.matcher(question);
        while (iterator.find()) {
            // Six months back to baseDay: from 2024/05/20 this gives 2023/11/20-2024/05/20.
            LocalDate day_begin = baseDay.minusMonths(6);
            LocalDate day_end = baseDay;
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }

        //大前年度表达式
        iterator = TextParseDateUtil.GetTimeSpan.pattern_5_daqiannian.matcher(question);
        // Runs before the pattern_5 loop and covers the whole calendar year three years back: from
        // 2024 this gives 2021/01/01-2021/12/31.
        while (iterator.find()) {
            LocalDate day_begin = baseDay.minusYears(3).with(TemporalAdjusters.firstDayOfYear());
            LocalDate day_end = baseDay.minusYears(3).with(TemporalAdjusters.lastDayOfYear());
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        iterator = TextParseDateUtil.GetTimeSpan.pattern_5.matcher(question);
        // The whole calendar year shifted by getYearShift; unknown words shift by 0 and give
        // baseDay's year.
        while (iterator.find()) {
            String year = iterator.group(1);
            int yearShift = getYearShift(year);
            LocalDate day_begin = baseDay.plusYears(yearShift).with(TemporalAdjusters.firstDayOfYear());
            LocalDate day_end = baseDay.plusYears(yearShift).with(TemporalAdjusters.lastDayOfYear());
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 匹配过去或未来的相对时间偏移量
        iterator = TextParseDateUtil.GetTimeSpan.pattern_8.matcher(question);
        while (iterator.find()) {
            String group_1 = iterator.group(1);

            // Element 0 is the begin offset and element 1 the end offset, both in days from
            // baseDay: 近 from 2024/05/20 gives 2024/05/05-2024/05/20.
            int[] shiftValues = getShiftValues(group_1);

            LocalDate day_begin = baseDay.plusDays(shiftValues[0]);
            LocalDate day_end = baseDay.plusDays(shiftValues[1]);

            // 格式化时间跨度并替换原消息中的相应部分
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 时间跨度后跟上旬、中旬、下旬
        iterator = TextParseDateUtil.GetTimeSpan.pattern_10.matcher(question);
        while (iterator.find()) {
            String date = iterator.group(1);
            String xun = iterator.group(2);

            int[] shiftValues = getXunShiftValues(xun);

            // Group 1 is a range this method has already written, so splitting on "-" yields two
            // yyyy/MM/dd strings that DATE_FORMATTER can parse.
            String[] dateParts = date.split("-");
            LocalDate day_begin = LocalDate.parse(dateParts[0], DATE_FORMATTER).plusDays(shiftValues[0]);
            // An end offset of 0 keeps the range's own end. For 2024/05/01-2024/05/31: 上旬 gives
            // 05/01-05/10, 中旬 gives 05/10-05/20, and 下旬 gives 05/20-05/31.
            LocalDate day_end = shiftValues[1] == 0 ? LocalDate.parse(dateParts[1], DATE_FORMATTER) : day_begin.plusDays(shiftValues[1]);

            // 格式化时间跨度并替换原消息中的相应部分
            String timespan = String.format("%s-%s", formatDate(day_begin, DATE_FORMATTER), formatDate(day_end, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        return question;
    }


    /**
     * Runs after timeSpan: single points become one-day ranges first, and the later loops rely on
     * those dates already being in yyyy/MM/dd form.
     */
    private void timePoint() {
        // 获取时间跨度
        Matcher iterator = TextParseDateUtil.TimePoint.pattern_1.matcher(question);
        getTimePoint(iterator);
        // 结束日取同月的指定日
        iterator = TextParseDateUtil.TimePoint.pattern_8.matcher(question);
        while (iterator.find()) {
            String dayBegin = iterator.group(1);
            String dayEndPoint = iterator.group(3);
            // The end takes the begin date's year and month with the given day: begin 2024/05/10
            // and day 20 give 2024/05/10-2024/05/20.
            LocalDate dayEnd = LocalDate.parse(dayBegin, DATE_FORMATTER).withDayOfMonth(Integer.parseInt(dayEndPoint));
            String timespan = String.format("%s-%s", dayBegin, formatDate(dayEnd, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 结束日取月末或年末
        iterator = TextParseDateUtil.TimePoint.pattern_9.matcher(question);
        while (iterator.find()) {
            String dayBegin = iterator.group(1);
            String dayEndPoint = iterator.group(3);
            LocalDate dayEnd = null;

            // 月 ends the range at the last day of the begin date's month, and 年 at the last day of
            // its year; any other word leaves the end null, which prints as empty.
            if (ResManager.loadKDString("月", "TimeExtractionProcess_15174575", "aimp-cmapp-sdk").equals(dayEndPoint)) {
                dayEnd = LocalDate.parse(dayBegin, DATE_FORMATTER).with(TemporalAdjusters.lastDayOfMonth());
            } else if (ResManager.loadKDString("年", "TimeExtractionProcess_15174576", "aimp-cmapp-sdk").equals(dayEndPoint)) {
                dayEnd = LocalDate.parse(dayBegin, DATE_FORMATTER).with(TemporalAdjusters.lastDayOfYear());
            }
            String timespan = String.format("%s-%s", dayBegin, formatDate(dayEnd, DATE_FORMATTER));
            question = question.replace(iterator.group(), timespan);
        }
        // 合并为起止日期
        iterator = TextParseDateUtil.TimePoint.pattern_7.matcher(question);
        while (iterator.find()) {
            String dayBegin = iterator.group(1);
            String dayEnd = iterator.group(4);
            // Keeps groups 1 and 4 as written and joins them with "-", dropping whatever text lay
            // between them.
            String timespan = String.format("%s-%s", dayBegin, dayEnd);
            question = question.replace(iterator.group(), timespan);
        }
    }

    /**
     * Tests group 1 of each match against three sub-patterns in turn. The first one that rewrites
     * the match removes it from question, so later replace calls for the same match find nothing
     * to change.
     */
    private void getTimePoint(Matcher iterator) {
        while (iterator.find()) {
            Matcher match = TextParseDateUtil.TimePoint.pattern_101.matcher(iterator.group(1));
            if (match.find()) {
                Map<String, Integer> dayShiftDict = new HashMap<>();
                dayShiftDict.put(ResManager.loadKDString("当前", "TimeExtractionProcess_15174577", "aimp-cmapp-sdk"), 0);
                dayShiftDict.put(ResManager.loadKDString("现在", "TimeExtractionProcess_15174578", "aimp-cmapp-sdk"), 0);
                // The shift maps are rebuilt for every match and hold only the words listed; for
                // example, 昨 from 2024/05/20 gives 2024/05/19-2024/05/19.
                LocalDate day = baseDay.plusDays(dayShiftDict.get(match.group(1)));
                String timespan = day.format(DATE_FORMATTER) + "-" + day.format(DATE_FORMATTER);
                question = question.replace(iterator.group(), timespan);
            }

            match = TextParseDateUtil.TimePoint.pattern_102.matcher(iterator.group(1));
            if (match.find()) {
                Map<String, Integer> dayShiftDict = new HashMap<>();
                dayShiftDict.put(ResManager.loadKDString("今", "TimeExtractionProcess_15174579", "aimp-cmapp-sdk"), 0);
                dayShiftDict.put(ResManager.loadKDString("当", "TimeExtractionProcess_15174580", "aimp-cmapp-sdk"), 0);
                dayShiftDict.put(ResManager.loadKDString("昨", "TimeExtractionProcess_15174581", "aimp-cmapp-sdk"), -1);
                dayShiftDict.put(ResManager.loadKDString("前", "TimeExtractionProcess_15174582", "aimp-cmapp-sdk"), -2);
                dayShiftDict.put(ResManager.loadKDString("大前", "TimeExtractionProcess_15174583", "aimp-cmapp-sdk"), -3);
                dayShiftDict.put(ResManager.loadKDString("明", "TimeExtractionProcess_15174584", "aimp-cmapp-sdk"), 1);
                dayShiftDict.put(ResManager.loadKDString("后", "TimeExtractionProcess_15174585", "aimp-cmapp-sdk"), 2);
                dayShiftDict.put(ResManager.loadKDString("大后", "TimeExtractionProcess_15174586", "aimp-cmapp-sdk"), 3);
                LocalDate day = baseDay.plusDays(dayShiftDict.get(match.group(1)));
                String timespan = day.format(DATE_FORMATTER) + "-" + day.format(DATE_FORMATTER);
                question = question.replace(iterator.group(), timespan);
            }

            match = TextParseDateUtil.TimePoint.pattern_103.matcher(iterator.group(1));
            if (match.find()) {
                // Without a shift word (group 1), nothing is replaced.
                if (null != match.group(1)) {
                    int weekShift = getMonthOrWeekShift(match.group(1));
                    LocalDate day = baseDay.plusWeeks(weekShift);
                    if (match.group(3) != null) {
                        // Moves to the Monday of the shifted week and adds N-1 days, so 1 is
                        // Monday and 7 is Sunday. From 2024/05/22, a shift of 1 with day 5 reaches
                        // 2024/05/27 and then 2024/05/31. Without group 3, the shifted day itself
                        // is used.
                        day = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(Integer.parseInt(match.group(3)) - 1);
                    }
                    String timespan = day.format(DATE_FORMATTER) + "-" + day.format(DATE_FORMATTER);
                    question = question.replace(iterator.group(), timespan);
                }
            }
        }
    }

    /**
     * Tries its patterns in a fixed order, and the first match decides the result: full dates,
     * dates with a relative year, year-month, month-day, then year only. Single days come back as
     * "d-d". It returns null when nothing matches.
     */
    private String strToDate(String date_str) {
        Matcher date_search = TextParseDateUtil.StrToDate.pattern_1.matcher(date_str);

        // 年月日
        if (date_search.find()) {
            String year_str = date_search.group(1);
            String month_str = date_search.group(3);
            String day_str = date_search.group(5);
            // String.valueOf turns a null group into "null", so this length check does not throw
            // when the group is absent.
            if (String.valueOf(month_str).length() == TextParseDateUtil.StrToDate.int3) {
                month_str = TextParseDateUtil.StrToDate.str5 + month_str;
            }
            if (String.valueOf(day_str).length() == TextParseDateUtil.StrToDate.int3) {
                day_str = TextParseDateUtil.StrToDate.str5 + day_str;
            }
            if (year_str.length() == TextParseDateUtil.StrToDate.int1) {
                year_str = TextParseDateUtil.StrToDate.str1 + year_str;
            } else if (year_str.length() == TextParseDateUtil.StrToDate.int2) {
                year_str = TextParseDateUtil.StrToDate.str2 + year_str;
            }
            String date_date = String.format("%s/%s/%s", year_str, month_str, day_str);
            date_date += "-" + date_date;
            return date_date;
        } else {
            // The substitution is applied only on this path, so pattern_4 through pattern_8 match
            // the rewritten text.
            date_str = date_str.replace(TextParseDateUtil.StrToDate.str3,TextParseDateUtil.StrToDate.str4);
            date_search = TextParseDateUtil.StrToDate.pattern_4.matcher(date_str);
            // 年份可为今、去、前、明等相对表达
            if (date_search.find()) {
                Map<String, Integer> yearShiftDict = new HashMap<>();
                yearShiftDict.put(ResManager.loadKDString("今", "TimeExtractionProcess_15174587", "aimp-cmapp-sdk"), 0);
                yearShiftDict.put(ResManager.loadKDString("去", "TimeExtractionProcess_15174588", "aimp-cmapp-sdk"), -1);
                yearShiftDict.put(ResManager.loadKDString("前", "TimeExtractionProcess_15174589", "aimp-cmapp-sdk"), -2);
                yearShiftDict.put(ResManager.loadKDString("明", "TimeExtractionProcess_15174590", "aimp-cmapp-sdk"), 1);
                String year_str;
                // Only the four listed words are resolved through getYearShift, whose shifts for
                // these words equal the map values; any other group 1 is used as the year text.
                if (date_search.group(1) != null && yearShiftDict.containsKey(date_search.group(1))) {
                    int yearShift = getYearShift(date_search.group(1));
                    year_str = String.valueOf(baseDay.plusYears(yearShift).getYear());
                } else {
                    year_str = date_search.group(1);
                }
                String month_str = date_search.group(2);
                String day_str = date_search.group(3);

                if (month_str.length() == TextParseDateUtil.StrToDate.int3) {
                    month_str = TextParseDateUtil.StrToDate.str5 + month_str;
                }
                if (day_str.length() == TextParseDateUtil.StrToDate.int3) {
                    day_str = TextParseDateUtil.StrToDate.str5 + day_str;
                }
                if (year_str.length() == TextParseDateUtil.StrToDate.int1) {
                    year_str = TextParseDateUtil.StrToDate.str1 + year_str;
                } else if (year_str.length() == TextParseDateUtil.StrToDate.int2) {
                    year_str = TextParseDateUtil.StrToDate.str2 + year_str;
                }
                String date_str_temp = String.format("%s/%s/%s", year_str, month_str, day_str);
                date_str_temp += "-" + date_str_temp;
                return date_str_temp;
            } else {
                // 年月日
                date_search = TextParseDateUtil.StrToDate.pattern_5.matcher(date_str);
                if (date_search.find()) {
                    String year_str = date_search.group(1);
                    String month_str = date_search.group(2);
                    String day_str = date_search.group(3);
                    if (month_str.length() == TextParseDateUtil.StrToDate.int3) {
                        month_str = TextParseDateUtil.StrToDate.str5 + month_str;
                    }
                    if (day_str.length() == TextParseDateUtil.StrToDate.int3) {
                        day_str = TextParseDateUtil.StrToDate.str5 + day_str;
                    }
                    if (year_str.length() == TextParseDateUtil.StrToDate.int1) {
                        year_str = TextParseDateUtil.StrToDate.str1 + year_str;
                    } else if (year_str.length() == TextParseDateUtil.StrToDate.int2) {
                        year_str = TextParseDateUtil.StrToDate.str2 + year_str;
                    }
                    String date_str_temp = String.format("%s/%s/%s", year_str, month_str, day_str);
                    date_str_temp += "-" + date_str_temp;
                    return date_str_temp;
                } else {
                    // 年月，取整月
                    date_search = TextParseDateUtil.StrToDate.pattern_6.matcher(date_str);
                    if (date_search.find()) {
                        String year_str = date_search.group(1);
                        String month_str = date_search.group(2);
                        if (month_str.length() == TextParseDateUtil.StrToDate.int3) {
                            month_str = TextParseDateUtil.StrToDate.str5 + month_str;
                        }
                        if (year_str.length() == TextParseDateUtil.StrToDate.int1) {
                            year_str = TextParseDateUtil.StrToDate.str1 + year_str;
                        } else if (year_str.length() == TextParseDateUtil.StrToDate.int2) {
                            year_str = TextParseDateUtil.StrToDate.str2 + year_str;
                        }
                        // The day count comes from the actual month length, so a leap February
                        // gives 29: 2024/02 becomes 2024/02/01-2024/02/29.
                        int month_range = LocalDate.of(Integer.parseInt(year_str), Integer.parseInt(month_str), 1).lengthOfMonth();
                        String date_str_temp = String.format("%s/%s/01-%s/%s/%d", year_str, month_str, year_str, month_str, month_range);
                        return date_str_temp;
                    } else {
                        // 月日，年份取基准日期所在年
                        date_search = TextParseDateUtil.StrToDate.pattern_7.matcher(date_str);
                        if (date_search.find()) {
                            String month_str = date_search.group(1);
                            String day_str = date_search.group(2);
                            if (month_str.length() == TextParseDateUtil.StrToDate.int3) {
                                month_str = TextParseDateUtil.StrToDate.str5 + month_str;
                            }
                            if (day_str.length() == TextParseDateUtil.StrToDate.int3) {
                                day_str = TextParseDateUtil.StrToDate.str5 + day_str;
                            }

                            // Month-day phrases always take baseDay's year, even when the date is
                            // already past.
                            String date_str_temp = String.format("%s/%s/%s", baseDay.getYear(), month_str, day_str);
                            date_str_temp += "-" + date_str_temp;
                            return date_str_temp;
                        } else {
                            // 年份，取整年
                            date_search = TextParseDateUtil.StrToDate.pattern_8.matcher(date_str);
                            if (date_search.find()) {
                                String year_str = "";
                                // Group 1 is used only when it is all digits; otherwise year_str
                                // stays empty.
                                if (date_search.group(1) != null && date_search.group(1).matches("\\d+")) {
                                    year_str = date_search.group(1);
                                }
                                if (year_str.length() == TextParseDateUtil.StrToDate.int1 && Integer.parseInt(
                                        year_str.substring(0, 1)) <= TextParseDateUtil.StrToDate.int1) {
                                    year_str = TextParseDateUtil.StrToDate.str1 + year_str;
                                } else if (year_str.length() == TextParseDateUtil.StrToDate.int2) {
                                    year_str = TextParseDateUtil.StrToDate.str2 + year_str;
                                }
                                String day_begin = String.format("%s/01/01", year_str);
                                String day_end = String.format("%s/12/31", year_str);
                                return String.format("%s-%s", day_begin, day_end);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * True whenever Integer.parseInt accepts the text, which includes signs such as "-3" or "+5".
     * A null makes parseInt throw NumberFormatException, so it returns false.
     */
    private boolean isDigit(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Callers must not pass null, because a switch on a null String throws NullPointerException;
     * that is why callers substitute "None", which falls to the default shift of 0.
     */
    private int getYearShift(String yearStr) {
        switch (yearStr) {
            case "本":
            case "今":
            case "今年":
                return 0;
            case "去":
            case "去年":
            case "上1":
            case "上":
                return -1;
            case "前":
            case "前年":
                return -2;
            case "明":
            case "明年":
            case "下":
            case "下1":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Shared by the week, month and quarter branches, and the quarter caller multiplies the result
     * by three. Unknown words shift by 0.
     */
    private int getMonthOrWeekShift(String monthStr) {
        switch(monthStr) {
            case "上上":
                return -2;
            case "上":
                return -1;
            case "本":
            case "当":
            case "这":
                return 0;
            case "下下":
                return 2;
            case "下":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Returns {begin offset, end offset} in days relative to baseDay; unknown words get the same
     * 15-day look-back as 近.
     */
    private int[] getShiftValues(String direction) {
        switch (direction) {
            case "近":
                return new int[] { -15, 0 };
            case "过去":
                return new int[] { -15, 0 };
            case "未来":
                return new int[] { 0, 15 };
            case "上":
                return new int[] { 0, 14 };
            case "下":
                return new int[] { 0, 14 };
            default:
                return new int[] { -15, 0 };
        }
    }

    /**
     * Returns {days from the range start to the new begin, days from the new begin to the new
     * end}, where an end value of 0 means the range's own end is kept.
     */
    private int[] getXunShiftValues(String xun) {
        switch (xun) {
            case "上旬":
                return new int[] { 0, 9 };
            case "中旬":
                return new int[] { 9, 10 };
            case "下旬":
                return new int[] { 19, 0 };
            case "中上旬":
                return new int[] { 0, 19 };
            case "中下旬":
                return new int[] { 9, 0 };
            default:
                return new int[] { 0, 9 };
        }
    }

    /**
     * A null date prints as an empty string instead of throwing, so unresolved branches leave
     * empty sides around the "-".
     */
    private String formatDate(LocalDate date, DateTimeFormatter formatter) {
        return null == date ? "" : date.format(formatter);
    }

    /**
     * For a match such as 2024/05/01-2024/05/31, the slashes are removed and the text is split on
     * "-": begin is "20240501" and end is "20240531".
     */
    public List<Map<String, String>> getDates() {
        List<Map<String, String>> dates = new ArrayList<>();
        Matcher matcher = TextParseDateUtil.pattern_date.matcher(question);
        while (matcher.find()) {
            String group = matcher.group();
            String[] datas = group.replace("/", "").split("-");
            Map<String, String> dateMap = new HashMap<>();
            dateMap.put("begin", datas[0]);
            dateMap.put("end", datas[1]);
            dates.add(dateMap);
        }
        return dates;
    }

    /**
     * Returns each match with its slashes removed and the dash kept, for example
     * "20240501-20240531".
     */
    public List<String> getDatesStr() {
        List<String> dates = new ArrayList<>();
        Matcher matcher = TextParseDateUtil.pattern_date.matcher(question);
        while (matcher.find()) {
            String group = matcher.group();
            dates.add(group.replace("/", ""));
        }
        return dates;
    }
}
