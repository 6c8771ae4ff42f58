// Part of the backend stand-in (see BackendServer): the answers' common shape and table helpers
// that the area handlers share.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonApi {

    static void register(BackendServer server) {
    }

    /** {"code": code, "message": message, key1: value1, ...} */
    public static Map<String, Object> answer(int code, String message, Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static Map<String, Object> ok(String message, Object... keysAndValues) {
        return answer(200, message, keysAndValues);
    }

    /** The rows of a table whose column, as text, equals value. */
    public static List<Map<String, Object>> where(BackendServer server, String table, String column, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : server.table(table)) {
            if (same(row.get(column), value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public static Map<String, Object> first(BackendServer server, String table, String column, Object value) {
        List<Map<String, Object>> rows = where(server, table, column, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it the next number of idColumn. */
    public static Map<String, Object> insert(BackendServer server, String table, String idColumn, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> other : server.table(table)) {
            max = Math.max(max, asLong(other.get(idColumn)));
        }
        row.put(idColumn, max + 1);
        server.table(table).add(row);
        return row;
    }

    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Numbers compare by value and anything else by its text, so 3, 3.0 and "3" are the same. */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        try {
            return Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
        } catch (NumberFormatException e) {
            return a.toString().equals(b.toString());
        }
    }

    public static long asLong(Object value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value as text, "" for none. */
    public static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String text(Map<String, Object> row, String column) {
        return text(row.get(column));
    }

    /** The value as a number, 0 for none or for text that isn't one. */
    public static double number(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount with two decimals, e.g. 70.00. */
    public static String money(double value) {
        return String.format("%.2f", value);
    }

    /** The time now as the tables keep it, e.g. 2024-06-01 10:00:00. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
