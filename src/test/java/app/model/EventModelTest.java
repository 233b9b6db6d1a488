package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EventModelTest {
    @Test
    public void eventRequiresPayloadAndPriorityAndDropsTheCode() {
        AutoValue_Event<String> a = new AutoValue_Event<>(7, "p", EventPriority.DEFAULT);
        assertNull(a.getCode());
        assertEquals(a, new AutoValue_Event<>(null, "p", EventPriority.DEFAULT));
        assertEquals(a.hashCode(), new AutoValue_Event<>(1, "p", EventPriority.DEFAULT).hashCode());
        assertNotEquals(a, new AutoValue_Event<>(null, "p", EventPriority.HIGHEST));
        try {
            new AutoValue_Event<>(null, null, EventPriority.DEFAULT);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Null payload", e.getMessage());
        }
        try {
            new AutoValue_Event<>(null, "p", null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Null priority", e.getMessage());
        }
    }

    @Test
    public void encodingComparesNamesExactly() {
        assertEquals(new Encoding("json"), new Encoding("json"));
        assertNotEquals(new Encoding("json"), new Encoding("JSON"));
        assertEquals("Encoding{name=\"proto\"}", new Encoding("proto").toString());
        try {
            new Encoding(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("name is null", e.getMessage());
        }
    }
}
