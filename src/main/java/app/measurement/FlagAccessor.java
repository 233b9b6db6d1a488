/*
 * Five boolean accessors, reached through FlagsHolder's shared instance.
 */
package app.measurement;

public interface FlagAccessor {
    boolean isAdPersonalization();
    boolean isAdStorage();
    boolean isAdUserData();
    boolean isAnalyticsStorage();
    boolean isFunctional();
}
