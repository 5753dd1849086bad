/* Stand-in for Play services vision's camera frame (see Detector): NV21 image data and its metadata. */
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

/**
 * Its builder ignores id, timestamp, rotation and format, which Play services' Frame keeps in its
 * metadata.
 */
public class Frame {

    ByteBuffer data;
    int width;
    int height;

    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.width = width;
            frame.height = height;
            return this;
        }

        public Builder setId(int id) {
            return this;
        }

        public Builder setTimestampMillis(long timestampMillis) {
            return this;
        }

        public Builder setRotation(int rotation) {
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
