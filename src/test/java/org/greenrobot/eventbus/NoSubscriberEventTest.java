/*
 * Exercises NoSubscriberEvent in several unrelated roles, each through its own constructor or
 * factory: binding SQL arguments to a compiled statement, comparing as a two-value pair, merging
 * system UI flags set in numbered slots, holding a named file lock, and looking up string
 * resources by name. Each test builds only the objects it uses, so the roles share no state.
 */
package org.greenrobot.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.View;
import android.view.Window;

import androidx.core.util.Pair;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoSubscriberEventTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void queryBindsItsArguments() {
        // create(null) opens a throwaway in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (name TEXT, n INTEGER, flag INTEGER, data BLOB, x REAL)");
        // The arguments cover String, Integer, Boolean, byte array and Float, so each supported
        // binding type is tried once.
        NoSubscriberEvent insert = new NoSubscriberEvent("INSERT INTO t VALUES (?, ?, ?, ?, ?)",
                new Object[] {"a", 5, true, new byte[] {1}, 1.5f});
        SQLiteStatement statement = db.compileStatement(insert.getSql());
        insert.bindTo(new FrameworkSQLiteProgram(statement));
        statement.executeInsert();
        NoSubscriberEvent count = new NoSubscriberEvent("SELECT count(*) FROM t WHERE name = ? AND n = ? AND flag = ? AND x = ?",
                new Object[] {"a", 5L, true, 1.5d});
        SQLiteStatement query = db.compileStatement(count.getSql());
        count.bindTo(new FrameworkSQLiteProgram(query));
        assertEquals(1L, query.simpleQueryForLong());
        try {
            // A plain Object is not a bindable type and must be rejected.
            new NoSubscriberEvent("SELECT ?", new Object[] {new Object()}).bindTo(new FrameworkSQLiteProgram(db.compileStatement("SELECT ?")));
            fail();
        } catch (IllegalArgumentException e) {
            // The message must name the position using SQLite's 1-based index, so the first
            // argument is index 1.
            assertTrue(e.getMessage(), e.getMessage().contains(" at index 1 "));
        }
    }

    @Test
    public void pairComparesBothValues() {
        NoSubscriberEvent pair = new NoSubscriberEvent(4);
        pair.originalEvent = "a";
        pair.eventBus = null;
        // A null second value matches a null second value, so equality covers both fields.
        assertTrue(pair.equals(new Pair<>("a", null)));
        assertFalse(pair.equals(new Pair<>("a", "b")));
        // With the second value null, the hash equals the first value's hash alone.
        assertEquals("a".hashCode(), pair.hashCode());
        assertEquals("Pair{a null}", pair.toString());
    }

    @Test
    public void systemUiFlagsMergeSlotsInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        NoSubscriberEvent controller = new NoSubscriberEvent(window);
        // Slot 0 with value 4|1 sets both asserted bits.
        controller.updateUiState(0, 4 | 1);
        assertEquals(0x2000 | 0x10, decor.getSystemUiVisibility() & 0x2010);
        // Value 8 in slot 1 clears the 0x2000 bit and leaves 0x10, so a non-zero later slot
        // overrides slot 0 for that bit.
        controller.updateUiState(1, 8);
        assertEquals(0x10, decor.getSystemUiVisibility() & 0x2010);
        // Setting slot 1 back to 0 brings back slot 0's result, so an empty slot defers to the
        // earlier one.
        controller.updateUiState(1, 0);
        assertEquals(0x2010, decor.getSystemUiVisibility() & 0x2010);
    }

    @Test
    public void fileLockIsHeldUntilReleased() {
        NoSubscriberEvent lock = NoSubscriberEvent.acquireLock(context, "generatefid.lock");
        assertNotNull(lock);
        assertNull("the same process cannot take it twice", NoSubscriberEvent.acquireLock(context, "generatefid.lock"));
        lock.release();
        // After release the same lock name can be taken again.
        NoSubscriberEvent again = NoSubscriberEvent.acquireLock(context, "generatefid.lock");
        assertNotNull(again);
        again.release();
    }

    @Test
    public void stringsAreLookedUpByName() {
        NoSubscriberEvent reader = new NoSubscriberEvent(context, 30);
        assertEquals("iOS Launcher", reader.getString("app_name"));
        // An unknown resource name gives null instead of throwing.
        assertNull(reader.getString("no_such_string"));
    }
}
