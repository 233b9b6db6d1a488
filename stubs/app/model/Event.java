package app.model;

/** Stand-in for datatransport's Event: a payload to send, with its priority and optional code. */
public abstract class Event<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract EventPriority getPriority();
}
