/*
 * Keeps one list of selected media, shared process-wide through a lazily created single instance,
 * so one screen can save a selection and another can read or clear it.
 */
package com.luck.picture.lib.z0;

import java.util.ArrayList;
import java.util.List;

public class ImagesObservable {
    //选择列表
    private List<com.luck.picture.lib.entity.LocalMedia> mData = new ArrayList<>();

    private static volatile ImagesObservable sObserver;

    public static ImagesObservable getInstance(){

        if(sObserver == null){
            synchronized (ImagesObservable.class){
                // A second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if(sObserver == null){
                    sObserver = new ImagesObservable();
                }
            }
        }
        return sObserver;
    }

    /**
     * 清空选择项
     */
    public void clearPreviewMediaData(){
        mData.clear();
    }

    public List<com.luck.picture.lib.entity.LocalMedia> readPreviewMediaData() {
        // Returns the held list itself, so edits by the caller show in later reads.
        return mData;
    }

    public void savePreviewMediaData(List<com.luck.picture.lib.entity.LocalMedia> selection) {
        // The caller's list itself is kept, so a later clearPreviewMediaData() empties that same list.
        this.mData = selection;
    }
}
