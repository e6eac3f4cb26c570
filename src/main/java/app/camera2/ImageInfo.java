package app.camera2;

/**
 * Width, height and rotation of a camera frame.
 */
public class ImageInfo {
    /**
     * The width of a frame
     */
    private final int width;
    /**
     * The height of a frame
     */
    private final int height;
    /**
     * The rotation of the frame in degrees.
     */
    private final int rotation;

    /**
     * Private, so instances come only from Builder.
     */
    private ImageInfo(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    /**
     * Gets the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets the rotation of the frame in degrees.
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Gets the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Fields not set stay 0, and build() does no validation. A builder can be reused; each build()
     * returns a new ImageInfo.
     */
    public static class Builder {
        private int width;
        private int height;
        private int rotation;

        public ImageInfo build() {
            return new ImageInfo(
                    width,
                    height,
                    rotation
            );
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
