package com.lanvilix.zhenlian.module.working.bean;

/**
 * One function of a function grid: its name, icon, badge status (negative for none) and what
 * opens it.
 */
public class FunctionBean {
    private String name;
    private int imgSrc;
    private int status = -1;
    private OpanListener mOpanListenerr;

    public FunctionBean(String name, int imgSrc, OpanListener opanListener) {
        this.name = name;
        this.imgSrc = imgSrc;
        this.mOpanListenerr = opanListener;
    }

    public String getName() {
        return name;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OpanListener getmOpanListenerr() {
        return mOpanListenerr;
    }

    /**
     * Opens the function.
     */
    public interface OpanListener {
        void opan();
    }
}
