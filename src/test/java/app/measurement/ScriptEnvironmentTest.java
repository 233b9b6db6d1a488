package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k2.Scope;
import org.junit.Test;

public class ScriptEnvironmentTest {
    @Test
    public void emptyProgramIsUndefinedAndRequireFindsThePlatform() {
        ScriptEnvironment env = new ScriptEnvironment();
        assertSame(ScriptValue.UNDEFINED, env.execute(env.globalsScope));
        BaseFunction require = (BaseFunction) env.globalsScope.getVariable("require");
        ScriptValue platform = require.evaluate(env.globalsScope, Arrays.asList(new StringValue("internal.platform")));
        assertTrue(platform instanceof InternalPlatformFunction);
        BaseFunction getVersion = (BaseFunction) ((BaseFunction) platform).functions.get("getVersion");
        assertEquals(0.0, ((NumberValue) getVersion.evaluate(env.globalsScope, List.of())).value, 0);
        try {
            require.evaluate(env.globalsScope, Arrays.asList(new StringValue("internal.missing")));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void dispatcherSendsCallsToTheirHandler() {
        ScriptEnvironment env = new ScriptEnvironment();
        u_2 echo = new u_2() {
            @Override
            public ScriptValue a(String name, Scope scope, List arguments) {
                return (ScriptValue) arguments.get(0);
            }
        };
        echo.a.add(new com.google.android.gms.internal.measurement.a_2(42));
        env.noSubscriberEvent.registerHandler(echo);
        NumberValue one = new NumberValue(1);
        assertSame(one, env.noSubscriberEvent.handleRequest(env.globals, new p_2("42", new ArrayList<>(List.of(one)))));
        assertSame(one, env.noSubscriberEvent.handleRequest(env.globals, one));
        try {
            env.noSubscriberEvent.handleRequest(env.globals, new p_2("7", new ArrayList<>()));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
