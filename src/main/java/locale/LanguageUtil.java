package locale;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LanguageUtil {
    private static final List<String> LANGUAGES = Arrays.asList("ru", "en", "fr", "es", "de", "it", "pt");

    /** The device language when the app has it, else en. */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return LANGUAGES.contains(language) ? language : "en";
    }
}
