/*
 * Wraps NoteService in a lazily created singleton. postNote splits a NoteData into the two path
 * ids and the body, and returns the Retrofit observable unchanged.
 */
package com.dordezo.farol.note;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class NoteRepository {
    private static NoteRepository instance = null;

    /**
     * Built when the singleton is first created, so FarolSdk.getInstance() must be ready by the
     * first call to getInstance here.
     */
    private NoteService service = FarolSdk.getInstance().createService(NoteService.class);

    private NoteRepository() {
    }

    public static NoteRepository getInstance() {
        if (instance == null)
            instance = new NoteRepository();

        return instance;
    }

    public Observable<Void> postNote(NoteData note) {
        return service.postNote(note.getEntityId(),
                                note.getEntityItemId(),
                                note);
    }
}
