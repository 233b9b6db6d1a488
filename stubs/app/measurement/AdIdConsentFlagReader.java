package app.measurement;

/** Stand-in for the measurement SDK's flags interface of the ad-id consent fix (also the platform flags). */
public interface AdIdConsentFlagReader {
    boolean isAvailable();

    boolean isConsentFixEnabled();
}
