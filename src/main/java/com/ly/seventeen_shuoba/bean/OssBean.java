/*
 * Holds a reply with a request id, an assumed role's id and Arn, and a credentials group of key
 * id, key secret, security token and expiration, all as public strings.
 */
package com.ly.seventeen_shuoba.bean;

public class OssBean {

    public int Code;
    public String Message;
    public DataBean Data;



    public static class DataBean {

        public String RequestId;
        public AssumedRoleUserBean AssumedRoleUser;
        public CredentialsBean Credentials;

        public static class AssumedRoleUserBean {

            public String AssumedRoleId;
            public String Arn;
        }

        public static class CredentialsBean {

            public String AccessKeySecret;
            public String SecurityToken;
            /**
             * A raw string; nothing here parses or compares it.
             */
            public String Expiration;
            public String AccessKeyId;
        }
    }
}
