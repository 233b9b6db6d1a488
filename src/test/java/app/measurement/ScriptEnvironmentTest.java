/*
 * Checks how ScriptEnvironment's dispatcher routes a call. A CommandCall goes to the
 * CommandHandler registered for the command its name refers to. A value that is not a call comes
 * back as it is, and a call with no registered handler fails with IllegalArgumentException.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScriptEnvironmentTest {
    @Test
    public void dispatcherSendsCallsToTheirHandler() {
        ScriptEnvironment env = new ScriptEnvironment();
        CommandHandler echo = new CommandHandler() {
            @Override
            public ScriptValue evaluate(String name, Scope scope, List arguments) {
                // Returning the first argument unchanged lets the test check, by identity, that
                // this handler and no other ran.
                return (ScriptValue) arguments.get(0);
            }
        };
        // The handler claims command 42, so registering it routes calls named "42" here.
        echo.commands.add(new com.google.android.gms.internal.measurement.ScriptCommand(42));
        env.dispatcher.registerHandler(echo);
        NumberValue one = new NumberValue(1);
        assertSame(one, env.dispatcher.handleRequest(env.globals, new CommandCall("42", new ArrayList<>(List.of(one)))));
        // A plain value is returned as it is, with no handler involved.
        assertSame(one, env.dispatcher.handleRequest(env.globals, one));
        try {
            // No handler claims "7", so the dispatcher must throw rather than return something.
            env.dispatcher.handleRequest(env.globals, new CommandCall("7", new ArrayList<>()));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
