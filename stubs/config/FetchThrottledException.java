// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
package config;

public class FetchThrottledException extends Exception {
}
