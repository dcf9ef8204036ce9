// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a small replacement written from this app's calls.
package com.github.mikephil.charting.components;

/** The chart's description text (shown when enabled; empty here). */
public class Description extends ComponentBase {
}
