/*
 * Holds one top-scores row as properties whose paired getters and setters store and return values
 * unchanged.
 */
package com.cyvaren.zalnovio.Rest;

/**
 * One row of the top scores: name, Facebook id, score text and position.
 */
public class TopBean {
    private String adi;
    private String fId;
    private String puani;
    /**
     * A primitive int, so a row whose position was never set reads 0, not null.
     */
    private int sirasi;

    public String getAdi() {
        return adi;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getPuani() {
        return puani;
    }

    public void setPuani(String puani) {
        this.puani = puani;
    }

    public int getSirasi() {
        return sirasi;
    }

    public void setSirasi(int sirasi) {
        this.sirasi = sirasi;
    }
}
