/*
 * Holds a version-check response: a code, message, URL and version string, plus per-platform
 * update details and a set of wait-time numbers. Android and iOS details share one shape, a
 * download URL, a forced-update flag, a new version and update text. Two nested wait-time classes
 * have the same fields, but only WaitTime is the type of the waitTime field; in both, fs and la
 * are public fields while the other four numbers are private behind accessors.
 */
package com.ly.seventeen_shuoba.bean;

public class DownLoadBean {

    private AndroidBean android;
    private String code;
    private IosBean ios;
    private String message;
    /**
     * Capitalised field whose accessors are getUrl and setUrl, so bean-property tools see the
     * property as url.
     */
    private String Url;
    private String ver;
    /**
     * Typed WaitTime, not WaitTimeBean, so only WaitTime instances can be stored here.
     */
    private WaitTime waitTime;

    public AndroidBean getAndroid() {
        return android;
    }

    public String getCode() {
        return code;
    }

    public IosBean getIos() {
        return ios;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return Url;
    }

    public String getVer() {
        return ver;
    }

    public WaitTime getWaitTime() {
        return waitTime;
    }

    public void setAndroid(AndroidBean Android) {
        this.android = Android;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIos(IosBean Ios) {
        this.ios = Ios;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setWaitTime(WaitTime waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * Same four members as IosBean, but the two are separate types, so a value of one cannot be
     * assigned to a field of the other.
     */
    public static class AndroidBean {

        private String downloadUrl;
        private boolean forcedUpdate;
        private String newVersion;
        private String updateContent;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        /**
         * Boolean getter uses the is prefix, so the bean property is forcedUpdate; returns false
         * when never set.
         */
        public boolean isForcedUpdate() {
            return forcedUpdate;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setForcedUpdate(boolean forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }
    }

    public static class IosBean {

        private String downloadUrl;
        private boolean forcedUpdate;
        private String newVersion;
        private String updateContent;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public boolean isForcedUpdate() {
            return forcedUpdate;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setForcedUpdate(boolean forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }
    }

    /**
     * Same fields as WaitTime but a distinct type, so instances are not interchangeable.
     */
    public static class WaitTimeBean {

        /**
         * fs and la are public with no accessors while the other four are private, so the two
         * groups are reached differently.
         */
        public int fs;
        private int ksyd;
        public int la;
        private int lddc;
        private int lddl;
        private int ldjz;

        public int getKsyd() {
            return ksyd;
        }

        public int getLddc() {
            return lddc;
        }

        public int getLddl() {
            return lddl;
        }

        public int getLdjz() {
            return ldjz;
        }

        public void setKsyd(int ksyd) {
            this.ksyd = ksyd;
        }

        public void setLddc(int lddc) {
            this.lddc = lddc;
        }

        public void setLddl(int lddl) {
            this.lddl = lddl;
        }

        public void setLdjz(int ldjz) {
            this.ldjz = ldjz;
        }
    }

    public static class WaitTime {

        /**
         * Same split as WaitTimeBean: fs and la as public fields, the rest through getters and
         * setters; every value defaults to 0.
         */
        public int fs;
        public int la;
        private int ksyd;
        private int lddc;
        private int lddl;
        private int ldjz;

        public int getKsyd() {
            return ksyd;
        }

        public int getLddc() {
            return lddc;
        }

        public int getLddl() {
            return lddl;
        }

        public int getLdjz() {
            return ldjz;
        }

        public void setKsyd(int ksyd) {
            this.ksyd = ksyd;
        }

        public void setLddc(int lddc) {
            this.lddc = lddc;
        }

        public void setLddl(int lddl) {
            this.lddl = lddl;
        }

        public void setLdjz(int ldjz) {
            this.ldjz = ldjz;
        }
    }
}
