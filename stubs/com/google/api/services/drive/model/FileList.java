// Stand-in for Google Drive's FileList (one page holds every match).
package com.google.api.services.drive.model;

import java.util.List;

public class FileList {
    List<File> files;

    public List<File> getFiles() {
        return files;
    }

    public FileList setFiles(List<File> files) {
        this.files = files;
        return this;
    }

    public String getNextPageToken() {
        return null;
    }
}
