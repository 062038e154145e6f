/*
 * Holds an image-code response: a PNG image as base64 text in png_base64 and an accompanying
 * img_token string.
 */
package com.prisator.merch.bean;

public class ImgCodeBean extends BResponse{
    private String png_base64;
    private String img_token;

    public String getPng_base64() {
        return png_base64;
    }

    public void setPng_base64(String png_base64) {
        this.png_base64 = png_base64;
    }

    public String getImg_token() {
        return img_token;
    }

    public void setImg_token(String img_token) {
        this.img_token = img_token;
    }
}
