// Replacement for the image picker library (not served by a registry): how the picture list looks
// and what it lists. This small picker picks one picture, uncropped, with no camera tile, so the
// options for those are taken and left as they are.
package lib.image.picker.api.options;

import java.io.Serializable;

public class PickerOptions implements Serializable {
    public int toolbarColor;
    public String title;
    public int titleColor;
    public int backgroundColor;
    public boolean showGif;

    public static class Builder {
        private final PickerOptions options = new PickerOptions();

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            return this;
        }

        public Builder setToolbarColor(int color) {
            options.toolbarColor = color;
            return this;
        }

        public Builder setTitle(String title) {
            options.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            options.titleColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            options.backgroundColor = color;
            return this;
        }

        public Builder setShowGif(boolean showGif) {
            options.showGif = showGif;
            return this;
        }

        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            return this;
        }

        public PickerOptions build() {
            return options;
        }
    }
}
