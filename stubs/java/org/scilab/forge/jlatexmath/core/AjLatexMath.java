// Stand-in for AjLatexMath (org.scilab.forge.jlatexmath.core, used by FlexibleRichTextView): a small replacement written from this app's calls; it hands on to the served ru.noties:jlatexmath-android.
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

import ru.noties.jlatexmath.JLatexMathAndroid;

/** Loads the LaTeX fonts once, before any formula is drawn. */
public final class AjLatexMath {
    private AjLatexMath() {
    }

    public static void init(Context context) {
        JLatexMathAndroid.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
