package app.measurement;

/** Stand-in for protobuf's SchemaUtil: the base class of generated messages. */
public final class SchemaSupport {
    public static final Class BASE_CLASS = com.google.android.gms.internal.measurement.GeneratedMessageLite.class;
}
