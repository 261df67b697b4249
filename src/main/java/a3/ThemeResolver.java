/*
 * Gives the style to apply for a stored theme index; any index, negative included, maps to the
 * same style.
 */
package a3;

import com.fenvotia.smphrasebookruen.R;

/**
 * Maps the stored theme index to a theme style. The app has one theme, with an action bar, so
 * every index gets it.
 */
public class ThemeResolver {

    public static int resolve(int themeIndex) {
        return R.style.AppTheme;
    }
}
