// Stand-in for Google Drive's File metadata.
package com.google.api.services.drive.model;

import java.util.List;
import java.util.Map;

/**
 * Holds only these seven fields; Drive's File is a GenericJson with many more.
 */
public class File {
    String id;
    String name;
    String mimeType;
    String md5Checksum;
    Long size;
    List<String> parents;
    Map<String, String> appProperties;

    public String getId() {
        return id;
    }

    public File setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public File setName(String name) {
        this.name = name;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public File setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public String getMd5Checksum() {
        return md5Checksum;
    }

    public File setMd5Checksum(String md5Checksum) {
        this.md5Checksum = md5Checksum;
        return this;
    }

    public Long getSize() {
        return size;
    }

    public File setSize(Long size) {
        this.size = size;
        return this;
    }

    public List<String> getParents() {
        return parents;
    }

    public File setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }

    public Map<String, String> getAppProperties() {
        return appProperties;
    }

    public File setAppProperties(Map<String, String> appProperties) {
        this.appProperties = appProperties;
        return this;
    }
}
