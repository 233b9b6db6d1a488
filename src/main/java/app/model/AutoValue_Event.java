package app.model;

import java.util.Objects;

public final class AutoValue_Event<T> extends Event<T> {
  public final T payload;
  public final EventPriority priority;

  // The code is not stored; getCode() always returns null.
  public AutoValue_Event(Integer code, T payload, EventPriority priority) {
    Objects.requireNonNull(payload, "Null payload");
    this.payload = payload;
    Objects.requireNonNull(priority, "Null priority");
    this.priority = priority;
  }

  @Override
  public Integer getCode() {
    return null;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public EventPriority getPriority() {
    return priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      // This event's code is always null, so another Event matches only if its code is also null
      // and its payload and priority are equal.
      return that.getCode() == null
          && payload.equals(that.getPayload())
          && priority.equals(that.getPriority());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes only payload and priority, the same fields equals compares, so equal events get equal
    // hashes.
    int h = (0xd5009d89 ^ payload.hashCode()) * 1000003;
    return priority.hashCode() ^ h;
  }

  @Override
  public String toString() {
    return "Event{code=" + null + ", payload=" + payload + ", priority=" + priority + "}";
  }
}
