/*
 * Checks that AbstractWeatherCache copies the number and boolean values from its source once, when
 * it is built. After that copy, configure may replace or null any value in the builder, and a null
 * left at the end becomes the matching UNSET constant. SourceInfo is the exception: the cache
 * keeps reading it from the source on every call. With a null source, only the configure step and
 * the defaults decide the values.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.value.BooleanValue;
import app.value.NumberValue;
import app.value.SourceInfo;
import org.junit.Test;

public class AbstractWeatherCacheTest {
    /** A source whose values can change after the snapshot. */
    static class Source extends BaseWeatherCache {
        /**
         * The fields are plain and mutable so the test can swap a source value after the cache
         * exists and prove the cache no longer follows it.
         */
        NumberValue n1 = new NumberValue(1), n2 = NumberValue.UNSET, n3 = new NumberValue(3);
        BooleanValue b1 = BooleanValue.TRUE;
        SourceInfo info = new SourceInfo("a");
        @Override public NumberValue getNumberValue1() { return n1; }
        @Override public NumberValue getNumberValue2() { return n2; }
        @Override public NumberValue getNumberValue3() { return n3; }
        @Override public BooleanValue getBoolValue1() { return b1; }
        @Override public SourceInfo getSourceInfo() { return info; }
    }

    static class Cache extends AbstractWeatherCache {
        Cache(Source source) { super(source, "t"); }
        @Override public void configure(CacheBuilder builder) {
            // The value 30 replaces the source's 3, so configure runs after the values are copied
            // from the source.
            builder.numberValue3 = new NumberValue(30);
            // Nulling a value here is expected to end as BooleanValue.UNSET, not as null or as the
            // source's TRUE.
            builder.boolValue1 = null;
        }
    }

    @Test
    public void snapshotTakesSourceThenConfigureThenDefaults() {
        Source source = new Source();
        Cache cache = new Cache(source);
        assertSame(source.n1, cache.getNumberValue1());
        assertSame(NumberValue.UNSET, cache.getNumberValue2());
        assertEquals(30, cache.getNumberValue3().value, 0);
        assertSame(BooleanValue.UNSET, cache.getBoolValue1());
        // The swap happens after construction: the next assertion still sees 1, while the new
        // SourceInfo "b" is seen at once.
        source.n1 = new NumberValue(9);
        source.info = new SourceInfo("b");
        assertEquals(1, cache.getNumberValue1().value, 0);
        assertSame(source.info, cache.getSourceInfo());
    }

    @Test
    public void withoutSourceOnlyConfigureAndDefaultsCount() {
        // A null source must not throw; values the source would give fall back to UNSET, and
        // SourceInfo stays null.
        Cache cache = new Cache(null);
        assertSame(NumberValue.UNSET, cache.getNumberValue1());
        assertEquals(30, cache.getNumberValue3().value, 0);
        assertNull(cache.getSourceInfo());
    }
}
