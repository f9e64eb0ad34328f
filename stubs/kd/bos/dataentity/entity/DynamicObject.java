package kd.bos.dataentity.entity;

import java.util.Map;

/**
 * Stand-in for the host platform's DynamicObject: one loaded row, its properties by name.
 */
public class DynamicObject {

    private final Map<String, Object> properties;

    public DynamicObject(Map<String, Object> properties) {
        this.properties = properties;
    }

    public String getString(String name) {
        Object value = properties.get(name);
        return value == null ? null : value.toString();
    }
}
