/*
 * Holds the fields of a registration request for Gson, which maps each field to the capitalised
 * JSON key in its SerializedName, for example nickName to "NickName". Every value is set once by
 * the constructor, and only avatar is public.
 */
package com.cydedor.chat.account.data;

import com.google.gson.annotations.SerializedName;

/**
 * Class to Register Api
 */
public final class RegisterData {
    @SerializedName("Avatar")
    public String avatar;

    @SerializedName("NickName")
    private String nickName;

    @SerializedName("Type")
    private int type;

    @SerializedName("Account")
    private String account;

    @SerializedName("Password")
    private String password;

    @SerializedName("PIN")
    private String pin;


    public RegisterData(String nickName, int type, String account, String password, String avatar, String pin) {
        this.nickName = nickName;
        this.type = type;
        this.account = account;
        this.password = password;
        this.avatar = avatar;
        this.pin = pin;
    }

    @Override
    public final String toString() {
        // Leaves out password and avatar, so the text shows only the nick name, type, account and
        // PIN.
        return "RegisterData{" + " mNickName='" + nickName +
                ", mType=" + type +
                ", mAccount='" + account +
                ", mPin='" + pin + '\'' +
                '}';
    }
}
