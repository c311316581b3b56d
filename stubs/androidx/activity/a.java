// Stands in for androidx.activity's obfuscated report-fully-drawn executor holder (the runnable it runs once).
package androidx.activity;

/** Holds the runnable that reports the activity fully drawn; it runs once and is then cleared. */
public final class a {
    public Runnable b;
}
