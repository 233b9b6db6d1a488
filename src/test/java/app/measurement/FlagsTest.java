/*
 * Checks the order of work when a config change arrives. ConfigChangeObserver.onChange clears
 * ConfigCache's cached values and runs the invalidation callback given to the cache. Only then
 * does it notify the cache's listeners, so a listener already sees the cleared (null) map.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagsTest {
    @Test
    public void configChangeClearsTheCacheThenTellsListeners() {
        List<String> calls = new ArrayList<>();
        ConfigCache cache = new ConfigCache(() -> calls.add("invalidated"));
        cache.cachedValues = new HashMap<>();
        cache.listeners.add(() -> calls.add("listener saw " + cache.cachedValues));
        // The listener logs the map as it finds it; "listener saw null" after "invalidated" proves
        // that clearing and the callback come before listeners.
        new ConfigChangeObserver(cache).onChange(false);
        assertNull(cache.cachedValues);
        assertEquals(List.of("invalidated", "listener saw null"), calls);
    }
}
