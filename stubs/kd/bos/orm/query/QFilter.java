/*
 * One condition only; the platform's QFilter can also join others through and and or.
 */
package kd.bos.orm.query;

/**
 * Stand-in for the host platform's QFilter: one condition, property compareType value.
 */
public class QFilter {

    private final String property;
    private final String compareType;
    private final Object value;

    public QFilter(String property, String compareType, Object value) {
        this.property = property;
        this.compareType = compareType;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public String getCompareType() {
        return compareType;
    }

    public Object getValue() {
        return value;
    }
}
