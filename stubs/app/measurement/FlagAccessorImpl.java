package app.measurement;

/** Stand-in for the measurement SDK's consent-type flags: every consent type is on by default. */
public final class FlagAccessorImpl implements FlagAccessor {
    @Override public boolean isAdPersonalization() { return true; }
    @Override public boolean isAdStorage() { return true; }
    @Override public boolean isAdUserData() { return true; }
    @Override public boolean isAnalyticsStorage() { return true; }
    @Override public boolean isFunctional() { return true; }
}
