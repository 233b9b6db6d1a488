package com.google.android.datatransport.runtime.backends;

/** Stand-in for datatransport's CreationContextFactory (the backends' configuration); only its type is used. */
public class CreationContextFactory {
}
