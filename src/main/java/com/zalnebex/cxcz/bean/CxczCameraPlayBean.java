package com.zalnebex.cxcz.bean;

import java.io.Serializable;

public class CxczCameraPlayBean  implements Serializable {
    
    /**
     * Fixed so serialized instances stay compatible when fields are added.
     */
    private static final long serialVersionUID = -3232591505522642526L;
    
    /**
     * Holds the video URL; the name is used as it stands by the getter and setter.
     */
    private String viderUrl = "";
    
    private String message = "";

    /**
     * @return the viderUrl
     */
    public String getViderUrl() {
        return viderUrl;
    }

    /**
     * @param viderUrl the viderUrl to set
     */
    public void setViderUrl(String viderUrl) {
        this.viderUrl = viderUrl;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }
    
    
    
}
