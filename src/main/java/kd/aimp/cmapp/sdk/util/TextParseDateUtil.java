/*
 * Holds, as static constants, the replacement table and regexes that TimeExtractionProcess applies
 * stage by stage, plus ChineseToArabic, which turns numeral text into an int. Each nested class is
 * initialized on first use, so its patterns compile then. A pattern string that does not compile
 * surfaces as an ExceptionInInitializerError at that stage's first use, not at startup. The
 * compiled patterns are immutable and shared by all callers; replaceDict is a mutable map shared
 * the same way.
 */
package kd.aimp.cmapp.sdk.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The word lists and patterns of TimeExtractionProcess, one nested class a stage. The Chinese
 * strings and regexes stand in CmappUntrans.
 */
public class TextParseDateUtil {

    /** The spans that every stage writes: yyyy/MM/dd-yyyy/MM/dd. */
    public static final Pattern pattern_date = Pattern.compile("\\d{4}/\\d{2}/\\d{2}-\\d{4}/\\d{2}/\\d{2}");

    /**
     * Edits made to replaceDict at run time reach every later extraction in every thread, since
     * the map is one static instance.
     */
    public static class SpecialProcess {
        /** Words replaced before anything else, in this order; Sunday becomes weekday 7. */
        public static final Map<String, String> replaceDict = new LinkedHashMap<>();

        static {
            // A LinkedHashMap keeps these puts in order, so a key that contains another key has to
            // stay above it to be replaced whole; an empty replacement deletes the key's text.
            replaceDict.put(CmappUntrans.R1, "");
            replaceDict.put(CmappUntrans.R2, CmappUntrans.R3);
            replaceDict.put(CmappUntrans.R4, CmappUntrans.R5);
            replaceDict.put(CmappUntrans.R6, CmappUntrans.R7);
            replaceDict.put(CmappUntrans.R8, CmappUntrans.R9);
            // Several keys share one replacement here and below, so distinct inputs come out as
            // the same text.
            replaceDict.put(CmappUntrans.R10, CmappUntrans.R9);
            replaceDict.put(CmappUntrans.R11, CmappUntrans.R12);
            replaceDict.put(CmappUntrans.R13, CmappUntrans.R14);
            replaceDict.put(CmappUntrans.R15, CmappUntrans.R16);
            replaceDict.put(CmappUntrans.R17, CmappUntrans.R18);
            replaceDict.put(CmappUntrans.R19, CmappUntrans.R20);
            replaceDict.put(CmappUntrans.R21, CmappUntrans.R16);
            replaceDict.put(CmappUntrans.R22, CmappUntrans.R18);
            replaceDict.put(CmappUntrans.R23, CmappUntrans.R20);
            replaceDict.put("Q1", CmappUntrans.R24);
            replaceDict.put("Q2", CmappUntrans.R25);
            replaceDict.put("Q3", CmappUntrans.R26);
            replaceDict.put("Q4", CmappUntrans.R27);
            replaceDict.put("H1", CmappUntrans.R28);
            replaceDict.put("H2", CmappUntrans.R29);
        }

        /** A relative "past N years": the question's years are not completed. */
        public static final Pattern pattern_2 = Pattern.compile(CmappUntrans.R30);
        /** A year; group 2 holds its digits. */
        public static final Pattern pattern_3 = Pattern.compile(CmappUntrans.R31);
    }

    public static class StrnumToAlnum {
        /**
         * The four strings are joined before compiling, so they form a single regex and no piece
         * alone needs to be a valid pattern.
         */
        public static final Pattern pattern_1 = Pattern.compile(CmappUntrans.R32 + CmappUntrans.R33 + CmappUntrans.R34 + CmappUntrans.R35);
    }

    public static class ChineseToArabic {
        /**
         * Each character's position indexes DIGIT_VALUES, so both must keep the same order and the
         * same length, 13.
         */
        private static final String DIGITS = "〇零一幺二两三四五六七八九";
        /**
         * 〇 and 零 both give 0, 一 and 幺 give 1, 二 and 两 give 2.
         */
        private static final int[] DIGIT_VALUES = {0, 0, 1, 1, 2, 2, 3, 4, 5, 6, 7, 8, 9};

        /**
         * Reads Chinese numerals, Arabic digits among them, as a number: with no unit each numeral
         * is one digit (二零二四 is 2024), otherwise 十百千万亿 multiply (一百零五 is 105). Other
         * characters are passed over.
         */
        public static int convert(String text) {
            // total holds finished 万 and 亿 groups, section the part below 万 built from 十百千, and
            // number the digits read since the last unit.
            long total = 0;
            long section = 0;
            long number = 0;
            // Skipped characters do not end a number, so digits on both sides run together: 1-2
            // reads as 12.
            for (char c : text.toCharArray()) {
                int digit = digit(c);
                if (digit >= 0) {
                    number = number * 10 + digit;
                } else if (c == '十' || c == '百' || c == '千') {
                    long unit = c == '十' ? 10 : c == '百' ? 100 : 1000;
                    // A unit with no digit before it counts once, so 十五 gives 1 × 10 + 5 = 15.
                    section += (number == 0 ? 1 : number) * unit;
                    number = 0;
                } else if (c == '万') {
                    // 三万五千 traces as 3 × 10000 into total, then 5 × 1000 into section, giving
                    // 35000.
                    total += (section + number) * 10000;
                    section = 0;
                    number = 0;
                } else if (c == '亿') {
                    // 亿 multiplies all that was read before it, 万 groups included, not just the
                    // digits in front of it.
                    total = (total + section + number) * 100000000;
                    section = 0;
                    number = 0;
                }
            }
            // The long result is narrowed to int, keeping only its low 32 bits: 三十亿 is 3000000000
            // and comes back as -1294967296; empty text gives 0.
            return (int) (total + section + number);
        }

        /**
         * Full-width digits fall outside '0' to '9' and are not in DIGITS, so they get -1 and are
         * skipped like any other character.
         */
        private static int digit(char c) {
            if (c >= '0' && c <= '9') {
                return c - '0';
            }
            int index = DIGITS.indexOf(c);
            return index < 0 ? -1 : DIGIT_VALUES[index];
        }
    }

    public static class TimeSpan {
        /** Any relative expression: getTimeSpan runs when one is found. */
        public static final Pattern pattern_6 = Pattern.compile(CmappUntrans.R37 + CmappUntrans.R38 + CmappUntrans.R39
                + CmappUntrans.R40 + CmappUntrans.R41 + CmappUntrans.R42);
        public static final Pattern pattern_7 = Pattern.compile(CmappUntrans.R43);
        public static final Pattern pattern_8 = Pattern.compile(CmappUntrans.R44);
    }

    public static class GetTimeSpan {
        /**
         * Compiled Pattern objects are thread-safe and shared by all extractions, but each use
         * needs its own Matcher, which is not.
         */
        public static final Pattern pattern_0 = Pattern.compile(CmappUntrans.R47);
        public static final Pattern pattern_1 = Pattern.compile(CmappUntrans.R48);
        public static final Pattern pattern_2 = Pattern.compile(CmappUntrans.R49);
        public static final Pattern pattern_3 = Pattern.compile(CmappUntrans.R50);
        public static final Pattern pattern_4 = Pattern.compile(CmappUntrans.R51);
        public static final Pattern pattern_5_daqiannian = Pattern.compile(CmappUntrans.R52);
        public static final Pattern pattern_5 = Pattern.compile(CmappUntrans.R53);
        public static final Pattern pattern_6_banniandu = Pattern.compile(CmappUntrans.R54);
        public static final Pattern pattern_6 = Pattern.compile(CmappUntrans.R55);
        public static final Pattern pattern_7 = Pattern.compile(CmappUntrans.R56);
        public static final Pattern pattern_8 = Pattern.compile(CmappUntrans.R57);
        public static final Pattern pattern_9 = Pattern.compile(CmappUntrans.R58);
        public static final Pattern pattern_10 = Pattern.compile(CmappUntrans.R59);
        public static final Pattern pattern_11 = Pattern.compile(CmappUntrans.R60);
        public static final Pattern pattern_12 = Pattern.compile(CmappUntrans.R61);
        public static final Pattern pattern_13 = Pattern.compile(CmappUntrans.R62);
        public static final Pattern pattern_14 = Pattern.compile(CmappUntrans.R63);
        public static final Pattern pattern_15 = Pattern.compile(CmappUntrans.R64);
    }

    public static class TimePoint {
        public static final Pattern pattern_1 = Pattern.compile(CmappUntrans.R67);
        public static final Pattern pattern_7 = Pattern.compile(CmappUntrans.R72);
        public static final Pattern pattern_8 = Pattern.compile(CmappUntrans.R73);
        public static final Pattern pattern_9 = Pattern.compile(CmappUntrans.R74);
        public static final Pattern pattern_101 = Pattern.compile(CmappUntrans.R75);
        public static final Pattern pattern_102 = Pattern.compile(CmappUntrans.R76);
        public static final Pattern pattern_103 = Pattern.compile(CmappUntrans.R77);
    }

    public static class StrToDate {
        public static final Pattern pattern_1 = Pattern.compile(CmappUntrans.R65);
        public static final Pattern pattern_4 = Pattern.compile(CmappUntrans.R78);
        public static final Pattern pattern_5 = Pattern.compile(CmappUntrans.R79);
        public static final Pattern pattern_6 = Pattern.compile(CmappUntrans.R80);
        public static final Pattern pattern_7 = Pattern.compile(CmappUntrans.R81);
        public static final Pattern pattern_8 = Pattern.compile(CmappUntrans.R82);
        /** Length of a two-digit year, prefixed with str1. */
        public static final int int1 = 2;
        /** Length of a three-digit year, prefixed with str2. */
        public static final int int2 = 3;
        /** Length of a one-digit month or day, prefixed with str5. */
        public static final int int3 = 1;
        /**
         * With int1, a two-digit year 24 becomes 2024.
         */
        public static final String str1 = "20";
        /**
         * With int2, a three-digit year 024 becomes 2024.
         */
        public static final String str2 = "2";
        /** 号 is read as 日 before the later forms. */
        public static final String str3 = CmappUntrans.R11;
        /**
         * str3 and str4 repeat replaceDict's R11 to R12 pair.
         */
        public static final String str4 = CmappUntrans.R12;
        /**
         * With int3, month 5 becomes 05, the two digits that pattern_date's yyyy/MM/dd needs.
         */
        public static final String str5 = "0";
    }
}
