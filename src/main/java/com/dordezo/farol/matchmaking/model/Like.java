/*
 * Records a like from a source document number to a target one, tied to an event and a user. The
 * constructor fills all four public fields in the order given.
 */
package com.dordezo.farol.matchmaking.model;

import android.support.annotation.Keep;

@Keep
public class Like {

    public String event_id;
    public String user_id;
    public String source_document_number;
    public String target_document_number;

    public Like(String event_id, String user_id, String source_document_number, String target_document_number) {
        this.event_id = event_id;
        this.user_id = user_id;
        this.source_document_number = source_document_number;
        this.target_document_number = target_document_number;
    }
}
