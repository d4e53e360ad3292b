// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    /** True when the pattern matches the whole text. */
    public boolean IsMatch(String pattern, String text) {
        return Pattern.matches(pattern, text);
    }
}
