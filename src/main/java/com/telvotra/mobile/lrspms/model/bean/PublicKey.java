package com.telvotra.mobile.lrspms.model.bean;

/**
 * Reply of getPublicKey: the key the login text is RSA-encrypted with.
 */
public class PublicKey {
    private boolean success;
    //服务器时间，拼在加密的登录信息后面
    private long time;
    //Base64 编码的 X.509 公钥
    private String publicKey;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
