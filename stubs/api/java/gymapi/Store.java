/*
 * The API stand-in's data: named tables of rows held in memory, loaded at start from seed.json beside
 * this class. A row is a map from the API's own JSON keys to values, so routes can answer with rows
 * as they are stored.
 */
package gymapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Store {
    private Map<String, List<Map<String, Object>>> tables;
    /** Files the app uploaded, by the name under which they are served. */
    public final Map<String, byte[]> uploads = new java.util.HashMap<>();
    private int nextId;

    public Store() {
        reset();
    }

    /** Drops everything written since the start and loads the seed again. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            tables = new Gson().fromJson(in, new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
            }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        nextId = 100;
        uploads.clear();
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose `key` reads as `value`. */
    public synchronized List<Map<String, Object>> where(String table, String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value.equals(str(row.get(key)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose `key` reads as `value`, or null. */
    public synchronized Map<String, Object> find(String table, String key, String value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row under a new id and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        row.put("id", String.valueOf(nextId++));
        table(table).add(row);
        return row;
    }

    /** Keeps an uploaded file, if the request has one under `field`, and returns its name ("" if none). */
    public String keepUpload(ApiServer.Req req, String field) {
        byte[] bytes = req.files.get(field);
        if (bytes == null) {
            return "";
        }
        String name = "upload" + (nextId++) + ".png";
        uploads.put(name, bytes);
        return name;
    }

    /** Reads a stored value as text: numbers without a fraction lose their ".0". */
    public static String str(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /** A date as the app writes them: month/day/year, day-month-year or year-month-day. */
    public static LocalDate date(Object value) {
        String text = str(value).trim();
        for (String pattern : new String[]{"M/d/yyyy", "d-M-yyyy", "yyyy-M-d"}) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }

    /** Today as the stand-in writes dates: month/day/year. */
    public static String today() {
        return format(LocalDate.now());
    }

    /** A date as the stand-in writes dates: month/day/year. */
    public static String format(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("M/d/yyyy"));
    }

    /** The rows whose date under `key` falls in the given month. */
    public static List<Map<String, Object>> inMonth(List<Map<String, Object>> rows, String key, YearMonth month) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (YearMonth.from(date(row.get(key))).equals(month)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The years of the rows' dates and this year, latest first, for the year pickers. */
    public static List<String> years(List<Map<String, Object>> rows, String key) {
        TreeSet<String> years = new TreeSet<>(Collections.reverseOrder());
        years.add(String.valueOf(LocalDate.now().getYear()));
        for (Map<String, Object> row : rows) {
            years.add(String.valueOf(date(row.get(key)).getYear()));
        }
        return new ArrayList<>(years);
    }

    public static double num(Object value) {
        String s = str(value).trim();
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
