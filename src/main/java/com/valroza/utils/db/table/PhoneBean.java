/*
 * Holds a phone number with three companion values, all settable after construction; the
 * one-argument constructor fills only the phone, leaving the strings null and the flag false.
 */
package com.valroza.utils.db.table;

public class PhoneBean
{
    private String phone;
    private String telX;
    private String bindId;
    private boolean is_real;


    public boolean isIs_real() {
        return is_real;
    }

    public void setIs_real(boolean is_real) {
        this.is_real = is_real;
    }

    public String getPhone()
    {
        return phone;
    }

    /**
     * Needed because declaring the one-argument constructor removes the implicit no-argument one.
     */
    public PhoneBean()
    {
    }

    public PhoneBean(String phone)
    {
        this.phone = phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getTelX()
    {
        return telX;
    }

    public void setTelX(String telX)
    {
        this.telX = telX;
    }

    public String getBindId()
    {
        return bindId;
    }

    public void setBindId(String bindId)
    {
        this.bindId = bindId;
    }
}
