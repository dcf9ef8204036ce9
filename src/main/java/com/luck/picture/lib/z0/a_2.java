package com.luck.picture.lib.z0;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    //选择列表
    private List<com.luck.picture.lib.entity.LocalMedia> a = new ArrayList<>();

    private static volatile a_2 b;

    /**
     * The second null check inside the lock keeps two racing first callers from each creating an
     * instance.
     */
    public static a_2 b(){

        if(b == null){
            synchronized (a_2.class){
                if(b == null){
                    b = new a_2();
                }
            }
        }
        return b;
    }

    /**
     * 清空选择项
     */
    public void a(){
        a.clear();
    }

    public List<com.luck.picture.lib.entity.LocalMedia> c() {
        return a;
    }

    public void d(List<com.luck.picture.lib.entity.LocalMedia> selection) {
        // The caller's list itself is kept, so a later a() empties that same list.
        this.a = selection;
    }
}
