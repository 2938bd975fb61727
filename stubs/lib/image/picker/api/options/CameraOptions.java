// Replacement for the image picker library (not served by a registry): what the camera is asked
// for. The camera stand-in never crops, so the option is taken and left as it is.
package lib.image.picker.api.options;

import java.io.Serializable;

public class CameraOptions implements Serializable {

    public static class Builder {
        private final CameraOptions options = new CameraOptions();

        public Builder setCrop(boolean crop) {
            return this;
        }

        public CameraOptions build() {
            return options;
        }
    }
}
