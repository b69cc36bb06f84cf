/*
 * Keeps one thumbnail path, set through setThumbnailPath.
 */
package com.dorrivik.sqtg.bean;

/**
 * A picked local image.
 */
public class ImageItem {
    private String thumbnailPath;

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
