/*
 * Here entityName and selectProperties go straight into SQL as a table and its columns, unlike the
 * platform, which reads them as an entity and its fields through its ORM.
 */
package kd.bos.servicehelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's BusinessDataServiceHelper: loads the rows of an entity's table
 * over JDBC, from the database whose URL is the system property kd.bos.jdbc.url.
 */
public class BusinessDataServiceHelper {

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        StringBuilder sql = new StringBuilder("SELECT ").append(selectProperties).append(" FROM ").append(entityName);
        for (int i = 0; i < filters.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ").append(filters[i].getProperty()).append(' ')
                    .append(filters[i].getCompareType()).append(" ?");
        }
        try (Connection connection = DriverManager.getConnection(System.getProperty("kd.bos.jdbc.url"));
             PreparedStatement statement = connection.prepareStatement(sql.toString())) {
            for (int i = 0; i < filters.length; i++) {
                statement.setObject(i + 1, filters[i].getValue());
            }
            List<DynamicObject> rows = new ArrayList<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                ResultSetMetaData meta = resultSet.getMetaData();
                while (resultSet.next()) {
                    Map<String, Object> row = new HashMap<>();
                    for (int column = 1; column <= meta.getColumnCount(); column++) {
                        row.put(meta.getColumnLabel(column).toLowerCase(), resultSet.getObject(column));
                    }
                    rows.add(new DynamicObject(row));
                }
            }
            return rows.toArray(new DynamicObject[0]);
        } catch (SQLException e) {
            throw new IllegalStateException("load " + entityName + " failed", e);
        }
    }
}
