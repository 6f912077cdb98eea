package com.cyvaren.zalnovio.Rest;

/**
 * One queued feedback message: the question and the sender's e-mail.
 */
public class BizeYazinBean {
    private String soru;
    private String email;

    public void setSoru(String soru) {
        this.soru = soru;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
