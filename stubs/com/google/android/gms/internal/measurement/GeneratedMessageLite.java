package com.google.android.gms.internal.measurement;

import app.measurement.ProtoMessage;
import app.measurement.UnknownFields;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for protobuf's GeneratedMessageLite: the base of measurement messages. */
public abstract class GeneratedMessageLite implements ProtoMessage {
    public UnknownFields unknownFields = UnknownFields.EMPTY;

    /** A new, empty message of the same class. */
    public Object newMutableInstance() {
        try {
            // Builds by reflection, so a subclass needs a no-argument constructor, while protobuf
            // asks the generated dynamicMethod.
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create a message of " + getClass(), e);
        }
    }

    @Override
    public Object newBuilder() {
        return new MessageLiteBuilder(this);
    }

    /** Calls a getter of a message; a failure is thrown unchecked. */
    public static Object invokeOrDie(Method method, Object message) {
        try {
            return method.invoke(message);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }
}
