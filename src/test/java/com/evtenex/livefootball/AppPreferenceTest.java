/*
 * Checks AppPreference against Robolectric's SharedPreferences. The tests cover typed puts and
 * reads, how double quotes are escaped in stored text, numbers written as text being read back as
 * numbers, and change listeners together with clearAll.
 */
package com.evtenex.livefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPreferenceTest {

    private AppPreference preferences;

    @Before
    public void setUp() {
        // Clearing the static field makes getInstance build a new object for this test's
        // application instead of reusing the one from an earlier test.
        AppPreference.instance = null;
        preferences = AppPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void putStoresEachTypeAndEscapesDoubleQuotes() {
        preferences.put("flag", true);
        preferences.put("count", 3);
        preferences.put("total", 5L);
        preferences.put("ratio", 1.5f);
        // The double is read back with getFloat, so it is stored as a float; 2.5 converts exactly.
        preferences.put("fraction", 2.5);
        preferences.put("text", "say \"goal\"");

        assertTrue(preferences.getBoolean("flag", false));
        assertEquals(3, preferences.getInt("count", 0));
        assertEquals(5L, preferences.getLong("total", 0));
        assertEquals(1.5f, preferences.getFloat("ratio", 0), 0);
        assertEquals(2.5f, preferences.getFloat("fraction", 0), 0);
        assertEquals("say \"goal\"", preferences.getString("text", null));
        // The raw store holds each double quote as &#34;, and getString turns it back into a
        // quote.
        assertEquals("say &#34;goal&#34;", preferences.preferences.getString("text", null));
    }

    @Test
    public void numbersStoredAsTextAreReadAsNumbers() {
        preferences.putString("count", "42");
        preferences.putString("total", "7");

        assertEquals(42, preferences.getInt("count", 0));
        assertEquals(7L, preferences.getLong("total", 0));
        // The raw store answers getInt with 42, so putString saved the numeric text as a number,
        // not as the string "42".
        assertEquals(42, preferences.preferences.getInt("count", 0));
    }

    @Test
    public void listenersHearChangesUntilRemovedAndClearAllEmptiesTheStore() {
        List<String> changed = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (shared, key) -> changed.add(key);
        preferences.listenForChanges(listener);
        preferences.putString("first", "1");
        preferences.removeListener(listener);
        preferences.putString("second", "2");
        preferences.clearAll();

        // Only the write made while the listener was registered is reported, and clearAll removes
        // both keys.
        assertEquals(List.of("first"), changed);
        assertFalse(preferences.contains("first"));
        assertFalse(preferences.contains("second"));
    }
}
