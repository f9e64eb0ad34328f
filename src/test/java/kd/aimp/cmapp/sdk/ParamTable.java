/*
 * Refills the parameter table for each test: reset points kd.bos.jdbc.url at a named H2 in-memory
 * database, applies the stubs schema and empties the table, and put inserts one row. Each call
 * opens its own connection; DB_CLOSE_DELAY=-1 keeps rows between them, so reset comes before any
 * put.
 */
package kd.aimp.cmapp.sdk;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The host's parameter table gai_n2a_param_config for the tests: an H2 database in memory, made
 * from the stubs/ schema, that the BusinessDataServiceHelper stand-in reads.
 */
public final class ParamTable {

    private static final String URL = "jdbc:h2:mem:param_config;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE";

    private ParamTable() {
    }

    /** Points the stand-in at an empty table. */
    public static void reset() {
        System.setProperty("kd.bos.jdbc.url", URL);
        try (Connection connection = DriverManager.getConnection(URL)) {
            // The script runs on every reset against a database that already has the table, so it
            // has to succeed when run again.
            connection.createStatement().execute(Files.readString(Path.of("stubs/gai_n2a_param_config.sql")));
            connection.createStatement().execute("DELETE FROM gai_n2a_param_config");
        } catch (Exception e) {
            // Checked failures become IllegalStateException, so a broken setup fails the test that
            // called reset.
            throw new IllegalStateException(e);
        }
    }

    public static void put(String name, String value, String valueTag) {
        try (Connection connection = DriverManager.getConnection(URL);
             PreparedStatement insert = connection.prepareStatement(
                     "INSERT INTO gai_n2a_param_config (name, value, value_tag) VALUES (?, ?, ?)")) {
            insert.setString(1, name);
            insert.setString(2, value);
            insert.setString(3, valueTag);
            insert.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void put(String name, String value) {
        put(name, value, null);
    }
}
