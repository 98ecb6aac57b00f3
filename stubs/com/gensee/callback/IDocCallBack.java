// Plain stand-in for the Gensee live/VOD SDK (not served here): document (slides) events of a live broadcast.
package com.gensee.callback;

import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;

/**
 * Document (slides) events of a live broadcast.
 */
public interface IDocCallBack {
    void onDocPageSize(int width, int height);
    void onDocUploadStatus(int docId, int status);
    void onDocJoinConfirm(boolean confirmed);
    void onDocOpened(PduDoc doc);
    void onDocClosed(int docId);
    void onDocGotoPage(int docId, int pageId, int step);
    void onDocGotoAnimation(int docId, int pageId, int step);
    void onDocSavedOnServer(int docId, boolean success, boolean keepOnServer);
    void onDocPageReady(int docId, PduPage page, byte[] data);
    void onDocReceiveAnno(int docId, int pageId, AbsAnno anno);
    void onDocRemoveAnno(int docId, int pageId, long annoId);
}
