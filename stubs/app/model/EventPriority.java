package app.model;

/** Stand-in for datatransport's Priority. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
