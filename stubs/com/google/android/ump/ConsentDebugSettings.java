// Stand-in for Google UMP ConsentDebugSettings (no debug geography is ever used).
package com.google.android.ump;

public class ConsentDebugSettings {
}
