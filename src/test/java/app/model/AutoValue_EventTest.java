/*
 * Checks the value class AutoValue_Event. Equality and hashCode depend on the code, the payload
 * and the priority, and toString lists all three in the form Event{code=..., payload=...,
 * priority=...}.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AutoValue_EventTest {
    @Test
    public void anEventKeepsItsCode() {
        AutoValue_Event<String> event = new AutoValue_Event<>(7, "p", EventPriority.DEFAULT);
        assertEquals(Integer.valueOf(7), event.getCode());
        // A null code is allowed and makes the event unequal to one with code 7.
        assertNotEquals(event, new AutoValue_Event<>(null, "p", EventPriority.DEFAULT));
        assertEquals(event.hashCode(), new AutoValue_Event<>(7, "p", EventPriority.DEFAULT).hashCode());
        assertEquals("Event{code=7, payload=p, priority=DEFAULT}", event.toString());
    }
}
