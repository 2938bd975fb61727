// Replacement for the image picker library (not served by a registry): the picker's entry point.
package lib.image.picker.api;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private ImageDisplayer imageDisplayer;

    public static ImageLoader getInstance() {
        return instance;
    }

    public void setImageDisplayer(ImageDisplayer imageDisplayer) {
        this.imageDisplayer = imageDisplayer;
    }

    public ImageDisplayer getImageDisplayer() {
        return imageDisplayer;
    }
}
