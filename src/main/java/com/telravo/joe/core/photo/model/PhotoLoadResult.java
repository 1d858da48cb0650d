/*
 * Holds loaded folder groups and thumbnail photos; isEmpty is true only for a non-null empty group
 * list.
 */
package com.telravo.joe.core.photo.model;

import com.telravo.joe.core.model.biz.diary.Photo;

import java.util.ArrayList;

public class PhotoLoadResult {
    public ArrayList<ImageGroup> photoGroups;
    public ArrayList<Photo> thumbPhotos;

    public boolean isEmpty() {
        // A null group list reports false, not empty.
        return photoGroups != null && photoGroups.isEmpty();
    }
}
