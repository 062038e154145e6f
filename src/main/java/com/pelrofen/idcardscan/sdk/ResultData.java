/*
 * Holds what the scanner read from one card side as plain fields that are filled one setter at a
 * time. No field has an initialiser, so any field that is never set stays null, false or 0.
 * Because the class is Serializable, Java serialisation writes every field listed here.
 */
package com.pelrofen.idcardscan.sdk;

import java.io.Serializable;

/**
 * What one recognised card side gave: its text lines by kind and the saved images.
 */
public class ResultData implements Serializable {

    /**
     * regtime, and every other String field, keeps the text exactly as it was given, with no
     * parsing or validation.
     */
    private String regtime;
    private int cardComplete;
    private boolean colorImage;
    private boolean front;
    private String name;
    private String sexEthnic;
    private String address;
    private String idNumber;
    private String birthYear;
    private String birthDate;
    private String bankName;
    private String expireDate;
    /**
     * rotateAngle is stored as the int it is given; nothing here limits it to a range.
     */
    private int rotateAngle;
    /**
     * The four image paths are set on their own. Nothing here checks that a file exists at any of
     * them, or that they differ from one another.
     */
    private String originalImagePath;
    private String portraitImagePath;
    private String cardImagePath;
    private String trimmedImagePath;

    /**
     * Each setter stores its argument unchanged, null included, with no check and no conversion.
     */
    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setCardComplete(int cardComplete) {
        this.cardComplete = cardComplete;
    }

    public void setColorImage(boolean colorImage) {
        this.colorImage = colorImage;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSexEthnic(String sexEthnic) {
        this.sexEthnic = sexEthnic;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }

    public void setPortraitImagePath(String portraitImagePath) {
        this.portraitImagePath = portraitImagePath;
    }

    public void setCardImagePath(String cardImagePath) {
        this.cardImagePath = cardImagePath;
    }

    public void setTrimmedImagePath(String trimmedImagePath) {
        this.trimmedImagePath = trimmedImagePath;
    }
}
