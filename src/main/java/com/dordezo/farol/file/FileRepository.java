/*
 * Acts as the single shared entry point for uploads. It is built once on the first getInstance
 * call with a FileService from FarolSdk, and it passes each FileData straight to the POST call.
 */
package com.dordezo.farol.file;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class FileRepository {
    private FileService service;
    private static FileRepository instance;

    private FileRepository() {
        this.service = FarolSdk.getInstance().createService(FileService.class);
    }

    public static FileRepository getInstance() {
        if (instance == null) {
            instance = new FileRepository();
        }
        return instance;
    }

    /**
     * The Observable carries no response body, so callers learn only whether the call finished or
     * failed.
     */
    public Observable<Void> uploadFile(FileData fileData) {
        return service.upload(fileData);
    }
}
