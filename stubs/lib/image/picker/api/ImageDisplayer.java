// Replacement for the image picker library (not served by a registry): how the picker shows a
// picture in its list; the app hands one over at start.
package lib.image.picker.api;

import android.content.Context;
import android.widget.ImageView;

public interface ImageDisplayer {
    void display(Context context, String path, ImageView imageView);
}
