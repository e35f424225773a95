// Stand-in for B4A's core runtime (no registry serves it).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
    public static final Typeface SERIF = Typeface.SERIF;
}
