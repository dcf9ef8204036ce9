// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.api.event.entry;

import java.util.ArrayList;
import java.util.List;

/** A permission request: the permissions and the scene (0-10) they are wanted for. */
public class RequestPermissionEventEntry {
    private List<String> permissionList = new ArrayList<>();
    private int scenesType;

    public List<String> getPermissionList() {
        return permissionList;
    }

    public int getScenesType() {
        return scenesType;
    }
}
