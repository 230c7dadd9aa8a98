/*
 * Carries a status, a message and OSS connection details: endpoint, key pair and bucket names.
 */
package com.valsavex.guangzhongservice.oss;

public class OssInfoBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String endpoint;
        public String accessKey;
        public String accessKeySecret;
        public String bucket;
        public String domain_bucket;
    }
}
