/*
 * Immutable Event implementation holding an optional Integer code, a required payload and a
 * required priority. Its equals, hashCode and toString are all built from those three fields.
 */
package app.model;

import java.util.Objects;

public final class AutoValue_Event<T> extends Event<T> {
  public final Integer code;
  public final T payload;
  public final EventPriority priority;

  // The code may be null.
  public AutoValue_Event(Integer code, T payload, EventPriority priority) {
    this.code = code;
    // A null payload or priority throws NullPointerException here, which lets equals and hashCode
    // call them without null checks.
    Objects.requireNonNull(payload, "Null payload");
    this.payload = payload;
    Objects.requireNonNull(priority, "Null priority");
    this.priority = priority;
  }

  @Override
  public Integer getCode() {
    return code;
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
    // The comparison reads the other object through its getters, so any Event implementation with
    // equal values counts as equal, not only this class.
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      return (code == null ? that.getCode() == null : code.equals(that.getCode()))
          && payload.equals(that.getPayload())
          && priority.equals(that.getPriority());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the code, payload and priority, the same fields equals compares, so equal events get
    // equal hashes.
    int h = (((1000003 ^ (code == null ? 0 : code.hashCode())) * 1000003) ^ payload.hashCode()) * 1000003;
    return priority.hashCode() ^ h;
  }

  @Override
  public String toString() {
    return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + "}";
  }
}
