/*
 * Checks how an OnlineFontCollector orders and filters a cached page of FontInfo entries under
 * Robolectric. The test feeds four fonts in through onCached, then switches sort modes and sets a
 * keyword. After each step it reads getEntries back as one semicolon-joined string of names.
 */
package com.bratebex.manager.font.collector;

import static org.junit.Assert.assertEquals;

import com.bratebex.manager.font.model.FontInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnlineFontCollectorTest {
    /**
     * Builds a FontInfo with only a name and a score, which is all the sorts and the keyword
     * filter need here; the expected popularity order is highest score first: Alpha 9, Gamma sans
     * 7, beta Sans 5.
     */
    private static FontInfo font(String name, int score) {
        FontInfo font = new FontInfo();
        font.name = name;
        font.score = score;
        return font;
    }

    /**
     * Puts a semicolon after every name, so an empty list gives an empty string and any change of
     * order shows up in the assertion.
     */
    private static String names(ArrayList<FontInfo> fonts) {
        StringBuilder names = new StringBuilder();
        for (FontInfo font : fonts) {
            names.append(font.name).append(';');
        }
        return names.toString();
    }

    @Test
    public void sortsByScoreOrNameAndHidesBlacklistedAndUnmatchedNames() {
        OnlineFontCollector collector = new OnlineFontCollector(RuntimeEnvironment.getApplication());
        collector.onCached(new ArrayList<>(Arrays.asList(font("beta Sans", 5), font("Alpha", 9),
                font("仿德华体", 50), font("Gamma sans", 7))));

        // the stored sort (popularity by default) orders the page; a built-in blacklisted name is hidden
        assertEquals("Alpha;Gamma sans;beta Sans;", names(collector.getEntries()));
        // Name order ignores case: "beta Sans" falls between "Alpha" and "Gamma sans", although a
        // plain string comparison would put lowercase b after uppercase G.
        collector.sortByName();
        assertEquals("Alpha;beta Sans;Gamma sans;", names(collector.getEntries()));
        // no dates in the list: the date sort falls back to the names
        collector.sortByPopularity();
        collector.sortByDate();
        assertEquals("Alpha;beta Sans;Gamma sans;", names(collector.getEntries()));
        // The keyword match ignores case: "SANS" keeps both names containing "Sans" or "sans" and
        // drops "Alpha", and the survivors keep the current sort order.
        collector.setKeyword("SANS");
        assertEquals("beta Sans;Gamma sans;", names(collector.getEntries()));
    }
}
