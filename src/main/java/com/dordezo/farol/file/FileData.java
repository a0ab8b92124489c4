/*
 * Carries the fields of one file upload, which FileRepository sends as the JSON request body.
 * Callers fill it through the setters before sending.
 */
package com.dordezo.farol.file;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FileData {

    /**
     * Each JSON key equals its field name, so renaming a field in code leaves the key unchanged
     * because the annotation fixes it.
     */
    @SerializedName("entityId")
    private String entityId;

    @SerializedName("entityItemId")
    private String entityItemId;

    @SerializedName("file")
    private String file;

    @SerializedName("fileName")
    private String fileName;

    public String getEntityId() {
        return entityId;
    }

    public String getEntityItemId() {
        return entityItemId;
    }

    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityItemId(String entityItemId) {
        this.entityItemId = entityItemId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
