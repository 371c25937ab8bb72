package calrirel.com.gym.Others;

/**
 * Pads text with spaces so that a plain-text ledger lines up in a fixed-width font.
 */
public class StringUtils {

    /**
     * Centres s in a line of the given width. Text longer than the width is returned as it is.
     */
    public static String center(String s, int width) {
        if (s == null) {
            s = "";
        }
        if (s.length() >= width) {
            return s;
        }
        int left = (width - s.length()) / 2;
        int right = width - s.length() - left;
        return spaces(left) + s + spaces(right);
    }

    /**
     * Puts name at the left and value at the right of a line of the given width. When both do not
     * fit, they are separated by one space.
     */
    public static String nameLeftValueRightJustify(String name, String value, int width) {
        if (name == null) {
            name = "";
        }
        if (value == null) {
            value = "";
        }
        int gap = width - name.length() - value.length();
        if (gap < 1) {
            gap = 1;
        }
        return name + spaces(gap) + value;
    }

    private static String spaces(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
