package app.measurement;

/** Stand-in for Phenotype's config-change listener. */
public interface ConfigListener {
    void onConfigChanged();
}
