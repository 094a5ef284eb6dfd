/*
 * Stand-in for androidx.core's ContextCompat, which the PDF viewer library's scroll handle calls;
 * androidx.core is served only from Google's Maven repository, which this build does not use.
 * Only the member the viewer calls.
 */
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
