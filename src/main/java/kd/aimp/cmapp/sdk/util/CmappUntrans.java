/*
 * Holds Chinese keywords and regular expression source strings for finding time expressions in
 * text, such as relative days, weeks, months, quarters, half-years and years, along with Chinese
 * and Arabic numerals. Every member is a public static final String initialised from literals, so
 * each is a compile-time constant; the class keeps no state and nothing in it compiles or runs a
 * pattern. Several patterns begin or end with an alternation bar, so joining them by string
 * concatenation adds their branches as further alternatives of one larger expression.
 */
package kd.aimp.cmapp.sdk.util;

/**
 * 国际化遗留常量
 */
public final class CmappUntrans {
    /**
     * R1 to R29 are plain words rather than patterns; R2 and R3 are two spellings of the same
     * money unit, and R4 and R5 the long and short forms of month.
     */
    public static final String R1 = "有哪些"; // lang:有哪些

    public static final String R2 = "块钱"; // lang:块钱

    public static final String R3 = "块"; // lang:块

    public static final String R4 = "月份"; // lang:月份

    public static final String R5 = "月"; // lang:月

    /**
     * R6 to R10 are spellings meaning today or this year, so a caller can treat any of them as the
     * current day or year.
     */
    public static final String R6 = "本天"; // lang:本天

    public static final String R7 = "今天"; // lang:今天

    public static final String R8 = "本前年"; // lang:本前年

    public static final String R9 = "今年"; // lang:今年

    public static final String R10 = "当前年"; // lang:当前年

    public static final String R11 = "号"; // lang:号

    public static final String R12 = "日"; // lang:日

    public static final String R13 = "上一个月"; // lang:上一个月

    public static final String R14 = "上个月"; // lang:上个月

    /**
     * R15 to R23 are all ways of writing Sunday, including the forms that use seven with the words
     * for week.
     */
    public static final String R15 = "周天"; // lang:周天

    public static final String R16 = "周七"; // lang:周七

    public static final String R17 = "星期天"; // lang:星期天

    public static final String R18 = "星期七"; // lang:星期七

    public static final String R19 = "礼拜天"; // lang:礼拜天

    public static final String R20 = "礼拜七"; // lang:礼拜七

    public static final String R21 = "周日"; // lang:周日

    public static final String R22 = "星期日"; // lang:星期日

    public static final String R23 = "礼拜日"; // lang:礼拜日

    /**
     * R24 to R29 name the four quarters and the first and second half of a year.
     */
    public static final String R24 = "一季度"; // lang:一季度

    public static final String R25 = "二季度"; // lang:二季度

    public static final String R26 = "三季度"; // lang:三季度

    public static final String R27 = "四季度"; // lang:四季度

    public static final String R28 = "上半年"; // lang:上半年

    public static final String R29 = "下半年"; // lang:下半年

    /**
     * Group 2 captures the two to four digits after a word meaning recent, previous or past, with
     * an optional 去 between them; for 近三年 the whole match is 近三年 and group 2 is 三.
     */
    public static final String R30 = "(([近前上过]去?[一二三四五六七八九十零1234567890]{2,4})年)"; // lang:(([近前上过]去?[一二三四五六七八九十零1234567890]{2,4})年)

    public static final String R31 = "(([一二三四五六七八九十零1234567890]{2,4})年)"; // lang:(([一二三四五六七八九十零1234567890]{2,4})年)

    /**
     * Built from four branches: a Chinese numeral run directly followed by a time unit (checked by
     * lookahead, so the unit is not consumed), a number with a magnitude word such as 万, or any
     * run of two or more numeral characters.
     */
    public static final String R32 = "[〇零一幺二两三四五六七八九十]+(?=月|个|号|日|周|天|季度|年)"
        + "|[〇零一幺二两三四五六七八九十0123456789]+[亿|万|千|百]{1}"
        + "[〇零一幺二两三四五六七八九十百千万0123456789]{0,}"
        + "|[〇零一幺二两三四五六七八九十0123456789]{2,}"; // lang:[〇零一幺二两三四五六七八九十]+(?=月|个|号|日|周|天|季度|年)|[〇零一幺二两三四五六七八九十0123456789]+[亿|万|千|百]{1}[〇零一幺二两三四五六七八九十百千万0123456789]{0,}|[〇零一幺二两三四五六七八九十0123456789]{2,}

    /**
     * Begins with a bar, so appended after R32 it adds branches; after 周 or 月, and after 星期 or 礼拜,
     * only numerals up to seven are taken, as for weekdays: in 周三 only 三 is matched.
     */
    public static final String R33 = "|(?<=周|月)[〇零一幺二两三四五六七]+"
        + "|(?<=星期|礼拜)[〇零一幺二两三四五六七]+"
        + "|(?<=前|上|近)[〇零一幺二两三四五六七八九十]+(?!期)"
        + "|(?<=数字)[〇零一幺二两三四五六七八九十]+"; // lang:|(?<=周|月)[〇零一幺二两三四五六七]+|(?<=星期|礼拜)[〇零一幺二两三四五六七]+|(?<=前|上|近)[〇零一幺二两三四五六七八九十]+(?!期)|(?<=数字)[〇零一幺二两三四五六七八九十]+

    /**
     * The negative lookahead keeps organisational numbers out, so in 第三车间 the 第 branch does not
     * match 三.
     */
    public static final String R34 = "|(?<=大于|小于|超过)"
        + "[〇零一幺二两三四五六七八九十百千]+"
        + "(?!车间|部门|工厂)"
        + "|(?<=前|第|破)"
        + "[〇零一幺二两三四五六七八九十百千]+(?!车间|部门|工厂)"; // lang:|(?<=大于|小于|超过)[〇零一幺二两三四五六七八九十百千]+(?!车间|部门|工厂)|(?<=前|第|破)[〇零一幺二两三四五六七八九十百千]+(?!车间|部门|工厂)

    /**
     * Needs Arabic digits after 前, as in 排名前10, where the whole run from 排名 to 10 is matched.
     */
    public static final String R35 = "|[排名|排行|达到|排在|排|列|率]+前[0123456789]+"; // lang:|[排名|排行|达到|排在|排|列|率]+前[0123456789]+

    /**
     * The lazy group still has to reach the 月 at the end because of the $ anchor, so for 12月 group
     * 1 is 12.
     */
    public static final String R36 = "(\\d+?)月$"; // lang:(\d+?)月$

    /**
     * Optional year and month prefixes are followed by an ordinal week; the lookahead requires a
     * non-digit or the end of input after the week word, so 第2周 matches while 第2周3 does not.
     */
    public static final String R37 = "(\\d+|今|去|前|明)?(年)?((上{1,2}|当|这|本|下{1,2}|\\d+)个?(月份|月))?第?(\\d+)个?(星期|周|礼拜)(?=\\D|$)"
        + "|"; // lang:(\d+|今|去|前|明)?(年)?((上{1,2}|当|这|本|下{1,2}|\d+)个?(月份|月))?第?(\d+)个?(星期|周|礼拜)(?=\D|$)|

    public static final String R38 = "(这半年度|当前半年)"
        + "|(\\d+|今|去|前|明)?年?(上|下)半年"
        + "|(去|今|前|明)?(年?)第?(\\d)个?季度"
        + "|"; // lang:(这半年度|当前半年)|(\d+|今|去|前|明)?年?(上|下)半年|(去|今|前|明)?(年?)第?(\d)个?季度|

    public static final String R39 = "(这|本|当|上{1,2}|下{1,2})个?(星期|周|礼拜|月|季度)(?!\\d)"
        + "|[^超]?[近前上过]去?(\\d+)个?(星期|周|礼拜|月份?|天|日|季度|年)"
        + "|"; // lang:(这|本|当|上{1,2}|下{1,2})个?(星期|周|礼拜|月|季度)(?!\d)|[^超]?[近前上过]去?(\d+)个?(星期|周|礼拜|月份?|天|日|季度|年)|

    /**
     * Three month forms: two digits not preceded by 年, one or two digits preceded by neither a
     * digit nor 年, and a named year followed by the month; the trailing lookahead rejects a
     * following digit or 迭.
     */
    public static final String R40 = "(?<!年)(\\d){2}月份?(?!\\d|迭)"
        + "|(?<!\\d|年)(\\d){1,2}个?月份?(?!\\d|迭)"
        + "|(今年|去年|前年|明年)(\\d){1,2}个?月份?(?!\\d|迭)"
        + "|"; // lang:(?<!年)(\d){2}月份?(?!\d|迭)|(?<!\d|年)(\d){1,2}个?月份?(?!\d|迭)|(今年|去年|前年|明年)(\d){1,2}个?月份?(?!\d|迭)|

    public static final String R41 = "(今|去|前)?年?(上|下)?半年(?!前|后)"
        + "|(近|过去|未来|上|下)(半|\\d{1,2})个?月(?!以前|以后)"
        + "|(中旬|上旬|下旬)"
        + "|(本|今|去|上1|明|大前|前|这一|这1|上|下)年(?!\\d)"
        + "|"; // lang:(今|去|前)?年?(上|下)?半年(?!前|后)|(近|过去|未来|上|下)(半|\d{1,2})个?月(?!以前|以后)|(中旬|上旬|下旬)|(本|今|去|上1|明|大前|前|这一|这1|上|下)年(?!\d)|

    public static final String R42 = "(上{1,2}|当|这|本|下{1,2}|\\d+)个?月(\\d+){1,2}"; // lang:(上{1,2}|当|这|本|下{1,2}|\d+)个?月(\d+){1,2}

    public static final String R43 = "(\\d{2,4}年(?![0123456789]))"; // lang:(\d{2,4}年(?![0123456789]))

    /**
     * The first branch accepts -, 年 or . as separators, so 去年3月5日 gives group 1 去, group 3 3 and
     * group 5 5.
     */
    public static final String R44 = "(\\d+|今|去|前|明)([-年.])(\\d{1,2})([-月.])(\\d{1,2})([-日号.]){0,1}"
        + "|(\\d+|今|去|前|明)(年)(\\d{1,2})(月)"
        + "|(\\d{1,2})(月)(\\d{1,2})(日)?"; // lang:(\d+|今|去|前|明)([-年.])(\d{1,2})([-月.])(\d{1,2})([-日号.]){0,1}|(\d+|今|去|前|明)(年)(\d{1,2})(月)|(\d{1,2})(月)(\d{1,2})(日)?

    public static final String R45 = "(\\d+|零|一|幺|二|两|三|四|五|六|七|八|九|十)(-|月)(\\d+)([号|日])"; // lang:(\d+|零|一|幺|二|两|三|四|五|六|七|八|九|十)(-|月)(\d+)([号|日])

    public static final String R46 = "(\\d+)([-年])(\\d+)(月)(?![迭|\\d])"; // lang:(\d+)([-年])(\d+)(月)(?![迭|\d])

    public static final String R47 = "(\\d+|今|去|前|明|本)?(年)?(上{1,2}|当|这|本|下{1,2}|\\d+)个?(月份|月)第?(\\d+)个?(星期|周|礼拜)(?=\\D|$)"; // lang:(\d+|今|去|前|明|本)?(年)?(上{1,2}|当|这|本|下{1,2}|\d+)个?(月份|月)第?(\d+)个?(星期|周|礼拜)(?=\D|$)

    public static final String R48 = "(上{1,2}|当|这|本|下{1,2})个?(月份?|季度|星期|周|礼拜)(?=\\D|$)"; // lang:(上{1,2}|当|这|本|下{1,2})个?(月份?|季度|星期|周|礼拜)(?=\D|$)

    /**
     * Group 1 is the count and group 2 the unit; for 近3个月 group 1 is 3 and group 2 is 月.
     */
    public static final String R49 = "[^超|年]?[前过近]去?(\\d+)个?(星期|周|礼拜|月份?|天|日|年)"; // lang:[^超|年]?[前过近]去?(\d+)个?(星期|周|礼拜|月份?|天|日|年)

    public static final String R50 = "(今年|去年|前年|明年)?第?(\\d+?)个?月份?(?!\\d)"; // lang:(今年|去年|前年|明年)?第?(\d+?)个?月份?(?!\d)

    public static final String R51 = "(去|今|前|明)?(年?)[前上](\\d)个?季度"; // lang:(去|今|前|明)?(年?)[前上](\d)个?季度

    public static final String R52 = "(大前)年(?!\\d)"; // lang:(大前)年(?!\d)

    public static final String R53 = "(?<!年)(本|今|去|上1|明|前|这一|这1|上|下)年(?!\\d)"; // lang:(?<!年)(本|今|去|上1|明|前|这一|这1|上|下)年(?!\d)

    public static final String R54 = "(这半年度|当前半年)"; // lang:(这半年度|当前半年)

    public static final String R55 = "(\\d+|今|去|前|明)?年?(上|下)半年"; // lang:(\d+|今|去|前|明)?年?(上|下)半年

    public static final String R56 = "(这|本|近|过去)?半年(来?)"; // lang:(这|本|近|过去)?半年(来?)

    public static final String R57 = "(近|过去|未来|上|下)半个?月"; // lang:(近|过去|未来|上|下)半个?月

    public static final String R58 = "未来(\\d)个?月"; // lang:未来(\d)个?月

    public static final String R59 = "(\\d+/\\d+/\\d+-\\d+/\\d+/\\d+)(中上旬|中下旬|上旬|中旬|下旬)"; // lang:(\d+/\d+/\d+-\d+/\d+/\d+)(中上旬|中下旬|上旬|中旬|下旬)

    public static final String R60 = "(去|今|前|明)(年)第?(\\d)个?季度"; // lang:(去|今|前|明)(年)第?(\d)个?季度

    public static final String R61 = "第?(\\d)个?季度"; // lang:第?(\d)个?季度

    public static final String R62 = "(\\d+|今|去|前|明|上1|下1)?年?第?(\\d)个?季度"; // lang:(\d+|今|去|前|明|上1|下1)?年?第?(\d)个?季度

    public static final String R63 = "(\\d+|今|去|前|明|本)?(年|年度)?第?(\\d+)个?(星期|周|礼拜)(?=\\D|$)"; // lang:(\d+|今|去|前|明|本)?(年|年度)?第?(\d+)个?(星期|周|礼拜)(?=\D|$)

    public static final String R64 = "(上{1,2}|当|这|本|下{1,2})个?(月份?)(\\d+)(日|号)"; // lang:(上{1,2}|当|这|本|下{1,2})个?(月份?)(\d+)(日|号)

    /**
     * Accepts -, 年 or / as the first separator, so 2024/3/5 captures 2024, 3 and 5 in groups 1, 3
     * and 5.
     */
    public static final String R65 = "(\\d+)(-|年|/)(\\d{1,2})(-|月|/)(\\d{1,2})([-|日|号|/]){0,1}"; // lang:(\d+)(-|年|/)(\d{1,2})(-|月|/)(\d{1,2})([-|日|号|/]){0,1}

    public static final String R66 = "([去今前明]?年?\\d+|零|一|幺|二|两|三|四|五|六|七|八|九|十)(\\-|月)(\\d+)([号|日])"; // lang:([去今前明]?年?\d+|零|一|幺|二|两|三|四|五|六|七|八|九|十)(\-|月)(\d+)([号|日])

    public static final String R67 = "((当前|现在)|(今|昨|明|当|大前|前|大后|后)[天日]"
        + "|(上上|上|本|这|下|下下)?个?(周|星期|礼拜)(\\d+)?"
        + "|截止到?)"; // lang:((当前|现在)|(今|昨|明|当|大前|前|大后|后)[天日]|(上上|上|本|这|下|下下)?个?(周|星期|礼拜)(\d+)?|截止到?)

    /**
     * The lookahead checks for 前 without consuming it, so for 3个月以前 the match is 3个月以 and 前 stays
     * in the input.
     */
    public static final String R68 = "(\\d+|半)个?(月|年)以?(?=前)"; // lang:(\d+|半)个?(月|年)以?(?=前)

    public static final String R69 = "(\\d+)个月以?(?=前)"; // lang:(\d+)个月以?(?=前)

    public static final String R70 = "半个?月以?(?=前)"; // lang:半个?月以?(?=前)

    public static final String R71 = "(?<!上|下)半年(?=前)"; // lang:(?<!上|下)半年(?=前)

    /**
     * Matches two slash-dated ranges of fixed width (four, two and two digits) joined by 到 or 至
     * with an optional 截, and captures the four dates as groups 1 to 4.
     */
    public static final String R72 = "(\\d{4}/\\d{2}/\\d{2})-(\\d{4}/\\d{2}/\\d{2})截?[到至](\\d{4}/\\d{2}/\\d{2})-(\\d{4}/\\d{2}/\\d{2})"; // lang:(\d{4}/\d{2}/\d{2})-(\d{4}/\d{2}/\d{2})截?[到至](\d{4}/\d{2}/\d{2})-(\d{4}/\d{2}/\d{2})

    public static final String R73 = "(\\d{4}/\\d{2}/\\d{2})-(\\d{4}/\\d{2}/\\d{2})截?[到至](\\d+)([号|日])"; // lang:(\d{4}/\d{2}/\d{2})-(\d{4}/\d{2}/\d{2})截?[到至](\d+)([号|日])

    public static final String R74 = "(\\d{4}/\\d{2}/\\d{2})-(\\d{4}/\\d{2}/\\d{2})截?[到至]([月|年])底"; // lang:(\d{4}/\d{2}/\d{2})-(\d{4}/\d{2}/\d{2})截?[到至]([月|年])底

    public static final String R75 = "(当前|现在)"; // lang:(当前|现在)

    public static final String R76 = "(今|当|昨|明|大前|前|大后|后)[天日]"; // lang:(今|当|昨|明|大前|前|大后|后)[天日]

    public static final String R77 = "(上上|上|本|这|下|下下)?个?(周|星期|礼拜)(\\d+)?"
        + "|截止到?"; // lang:(上上|上|本|这|下|下下)?个?(周|星期|礼拜)(\d+)?|截止到?

    /**
     * The lazy groups stop at the first 月 and the first 日 after 年, while the first group takes two
     * to four characters of any kind or a relative year word.
     */
    public static final String R78 = "(.{2,4}|今|去|前|明)年(.*?)月(.*?)日"; // lang:(.{2,4}|今|去|前|明)年(.*?)月(.*?)日

    public static final String R79 = "(.{2,4})年(.*?)月(\\d{1,2})$"; // lang:(.{2,4})年(.*?)月(\d{1,2})$

    public static final String R80 = "(.{2,4})年(.*?)月"; // lang:(.{2,4})年(.*?)月

    public static final String R81 = "(.{1,2})月(\\d{1,2})(日)?"; // lang:(.{1,2})月(\d{1,2})(日)?

    public static final String R82 = "(\\d{2,4})年"; // lang:(\d{2,4})年

    /**
     * R83 to R85 are the words for from, start until and until, used to find range boundaries in
     * text.
     */
    public static final String R83 = "从"; // lang:从

    public static final String R84 = "开始到"; // lang:开始到

    public static final String R85 = "到"; // lang:到

    public static final String R86 = "率"; // lang:率
}
